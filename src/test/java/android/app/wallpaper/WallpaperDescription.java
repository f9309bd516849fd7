package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in its methods, so on
 * Android 15 (SDK 35) WallpaperManager can't load without it. Nothing creates one.
 */
public final class WallpaperDescription {
}
