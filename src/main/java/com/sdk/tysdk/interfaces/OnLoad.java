/*
 * Receives the uploaded file addresses; WebOpenFIleHandler turns each one into a Uri.
 */
package com.sdk.tysdk.interfaces;

import java.util.List;

public interface OnLoad {
    void onLoaded(List<String> urls, boolean b);
}
