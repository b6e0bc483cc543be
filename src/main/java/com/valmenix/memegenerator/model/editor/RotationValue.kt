/*
 * Holds a rotation value and two flip flags, all unset by default.
 */
package com.valmenix.memegenerator.model.editor

class RotationValue {

    var rotation = 0
    var flipX = false
    var flipY = false
}
