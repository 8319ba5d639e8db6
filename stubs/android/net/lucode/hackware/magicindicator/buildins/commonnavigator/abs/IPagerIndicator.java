/*
 * Part of the small working replacement for MagicIndicator: the mark under the selected tab,
 * told the bounds (left, right) of that tab's title.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerIndicator {
    void onPageSelected(int left, int right);
}
