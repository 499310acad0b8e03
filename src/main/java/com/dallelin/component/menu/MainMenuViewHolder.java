/*
 * Caches the icon, label and container views of one menu cell for MainMenuAadpter.
 */
package com.dallelin.component.menu;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MainMenuViewHolder {
    public ImageView logoView;
    public TextView nameView;
    public LinearLayout itemlayout;
}
