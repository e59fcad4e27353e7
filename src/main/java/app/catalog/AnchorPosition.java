/*
 * Enumerates twelve positions, each a side then a spot along it, plus none.
 */
package app.catalog;

public enum AnchorPosition {
    topLeft,
    topCenter,
    topRight,
    bottomLeft,
    bottomCenter,
    bottomRight,
    leftTop,
    leftMiddle,
    leftBottom,
    rightTop,
    rightMiddle,
    rightBottom,
    none
}
