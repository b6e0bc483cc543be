package types

/**
 * The crop ratios: free, 1:1, 3:4, 3:2 and 16:9.
 */
enum class CropType { CROP_CUSTOM, CROP_11, CROP_34, CROP_32, CROP_169 }
