package app.theme

import androidx.compose.material.Typography

/**
 * The type scale for compact and medium windows.
 */
fun provideCompactTypography(): Typography = AppTypography.typographyCompact

/**
 * The larger type scale for expanded windows.
 */
fun provideExpandedTypography(): Typography = AppTypography.typographyLarge
