package theme;

/**
 * Look of the app's own dialogs (the colour picker).
 */
public enum DialogTheme {
    /** The activity's own alert-dialog theme. */
    DEFAULT(0);

    /** Theme resource handed to the dialog builder; 0 means the activity's default. */
    private final int themeResId;

    DialogTheme(int themeResId) {
        this.themeResId = themeResId;
    }

    public int getThemeResId() {
        return themeResId;
    }
}
