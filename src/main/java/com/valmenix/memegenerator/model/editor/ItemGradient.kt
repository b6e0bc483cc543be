/*
 * Three-colour gradient option; ExportParam narrows each Long with toInt, keeping the low 32 bits.
 */
package com.valmenix.memegenerator.model.editor

class ItemGradient(val startColor: Long, val middleColor: Long, val endColor: Long) {
    var isSelected = false

}
