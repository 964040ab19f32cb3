/*
 * Carousel's state is the same CollapseSheetEffect type, under another name.
 */
package carousel

typealias CarouselState = CollapseSheetEffect
