/*
 * Part of the small working replacement for MagicIndicator: what the indicator drives.
 */
package net.lucode.hackware.magicindicator;

public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onPageSelected(int position);
}
