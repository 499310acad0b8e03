/*
 * Empty subclass of the framework Fragment, adding no behaviour.
 */
package com.dallelin.trade.fragment.main;

import androidx.fragment.app.Fragment;

public class TradeMainTabFragment extends Fragment {
}
