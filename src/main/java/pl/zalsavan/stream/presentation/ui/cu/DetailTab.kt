/*
 * DetailTab is another name for CuTab, the program page's pager tab.
 */
package pl.zalsavan.stream.presentation.ui.cu

typealias DetailTab = CuTab
