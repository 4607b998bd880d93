package ir.tapsell.sdk;

/**
 * Stand-in for the Tapsell SDK's show options: how an ad is shown and what the back-key warning
 * says. The stand-in's ad screen plays every ad through, so these settings are only kept.
 */
public class TapsellShowOptions {

    private boolean backDisabled;
    private boolean immersiveMode;
    private int rotationMode;
    private boolean showDialog;
    private String warnBackPressedDialogMessage;
    private int warnBackPressedDialogMessageTextColor;
    private String warnBackPressedDialogPositiveButtonText;
    private String warnBackPressedDialogNegativeButtonText;
    private int warnBackPressedDialogPositiveButtonBackgroundResId;
    private int warnBackPressedDialogNegativeButtonBackgroundResId;
    private int warnBackPressedDialogPositiveButtonTextColor;
    private int warnBackPressedDialogNegativeButtonTextColor;
    private int warnBackPressedDialogBackgroundResId;
    private String backDisabledToastMessage;

    public void setBackDisabled(boolean backDisabled) {
        this.backDisabled = backDisabled;
    }

    public void setImmersiveMode(boolean immersiveMode) {
        this.immersiveMode = immersiveMode;
    }

    public void setRotationMode(int rotationMode) {
        this.rotationMode = rotationMode;
    }

    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }

    public void setWarnBackPressedDialogMessage(String message) {
        this.warnBackPressedDialogMessage = message;
    }

    public void setWarnBackPressedDialogMessageTextColor(int color) {
        this.warnBackPressedDialogMessageTextColor = color;
    }

    public void setWarnBackPressedDialogPositiveButtonText(String text) {
        this.warnBackPressedDialogPositiveButtonText = text;
    }

    public void setWarnBackPressedDialogNegativeButtonText(String text) {
        this.warnBackPressedDialogNegativeButtonText = text;
    }

    public void setWarnBackPressedDialogPositiveButtonBackgroundResId(int resId) {
        this.warnBackPressedDialogPositiveButtonBackgroundResId = resId;
    }

    public void setWarnBackPressedDialogNegativeButtonBackgroundResId(int resId) {
        this.warnBackPressedDialogNegativeButtonBackgroundResId = resId;
    }

    public void setWarnBackPressedDialogPositiveButtonTextColor(int color) {
        this.warnBackPressedDialogPositiveButtonTextColor = color;
    }

    public void setWarnBackPressedDialogNegativeButtonTextColor(int color) {
        this.warnBackPressedDialogNegativeButtonTextColor = color;
    }

    public void setWarnBackPressedDialogBackgroundResId(int resId) {
        this.warnBackPressedDialogBackgroundResId = resId;
    }

    public void setBackDisabledToastMessage(String message) {
        this.backDisabledToastMessage = message;
    }
}
