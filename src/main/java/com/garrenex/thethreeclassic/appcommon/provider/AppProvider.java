/*
 * Empty FileProvider subclass that keeps the parent's file-URI behavior unchanged.
 */
package com.garrenex.thethreeclassic.appcommon.provider;

import androidx.core.content.FileProvider;

public class AppProvider extends FileProvider {
}
