/*
 * Three direction constants, in ordinal order: loop, reverse and boomerang.
 */
package types

enum class DirectionType { DIRECTION_LOOP, DIRECTION_REVERSE, DIRECTION_BOOMERANG }
