#!/usr/bin/env bash
# Prepares what the Maven build needs and Maven alone cannot give: Debian's aapt and framework
# resources, Debian's ffmpeg (which the mobile-ffmpeg stand-in runs), and the Android libraries
# (AARs) listed in scripts/aars.txt, whose classes.jar is placed beside each AAR in the local
# repository as an ordinary jar of the same coordinates.
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || ! command -v ffmpeg >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res ffmpeg >/dev/null
fi
repo="$HOME/.m2/repository"
work=target/aars
mkdir -p "$work"
{
  echo '<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
  echo '<groupId>local</groupId><artifactId>aars</artifactId><version>1</version><packaging>pom</packaging><dependencies>'
  while IFS=: read -r g a v t; do
    echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>$t</type>"
    echo '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>'
  done < scripts/aars.txt
  echo '</dependencies></project>'
} > "$work/pom.xml"
mvn -q -f "$work/pom.xml" dependency:resolve
while IFS=: read -r g a v t; do
  [ "$t" = aar ] || continue
  dir="$repo/${g//.//}/$a/$v"
  if [ ! -s "$dir/$a-$v.jar" ]; then
    unzip -p "$dir/$a-$v.aar" classes.jar > "$dir/$a-$v.jar"
  fi
done < scripts/aars.txt
