/*
 * Callback through which a parent BaseFragment pushes its computed visibility to the one child
 * registered as its listener.
 */
package com.brarorel.app.fragment;

public interface OnFragmentVisibilityChangedListener {
   void onVisibilityChanged(boolean visible);
}
