#!/usr/bin/env bash
# Builds the resource table (target/resources.ap_, with the assets) and the R classes of the app and of every
# library with resources, with Debian's aapt, and tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")/.."
repo="$HOME/.m2/repository"
out=target/aars
gen=target/generated-sources/r
mkdir -p "$out" "$gen" target/test-classes/com/android/tools
libs=()
packages=()
while IFS=: read -r g a v t; do
  [ "$t" = aar ] || continue
  dir="$out/$a"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$repo/${g//.//}/$a/$v/$a-$v.aar" AndroidManifest.xml 'res/*' -d "$dir" 2>/dev/null || true
    if [ -d "$dir/res" ]; then
      # Rewrites of newer resource syntax that aapt 1 rejects.
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
      find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    libs+=(-S "$dir/res")
    packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done < scripts/aars.txt
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${libs[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_ -J "$gen" \
  --extra-packages "$extra"
top=$(pwd)
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$top/target/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=com.valmenix.memegenerator
PROPS
