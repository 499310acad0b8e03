/*
 * Contract for views that switch between an "on" and a normal look, optionally by child position.
 */
package com.dallelin.viewunit.selector;

public interface OnSelector {

    void toOn(int position);
    void toNoraml(int position);
    void toNoraml();
    void toOn();

}
