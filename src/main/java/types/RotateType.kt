/*
 * Four steps: turn left, turn right, flip on x and flip on y.
 */
package types

enum class RotateType { ROTATE_LEFT, ROTATE_RIGHT, FLIP_X, FLIP_Y }
