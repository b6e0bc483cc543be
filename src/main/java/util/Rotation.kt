/*
 * Four rotations in quarter turns, from NORMAL up to 270.
 */
package util

enum class Rotation { NORMAL, ROTATION_90, ROTATION_180, ROTATION_270 }
