// Stand-in for BRV (com.drake.brv): the direction a DefaultDecoration draws its dividers in.
package com.drake.brv.annotaion

/** HORIZONTAL: lines between rows; VERTICAL: lines between columns; GRID: gaps on both axes. */
enum class DividerOrientation { HORIZONTAL, VERTICAL, GRID }
