package types

/**
 * The preview's filter effects.
 */
object FilterEffect {
    enum class FilterType { NONE }
}
