// Stand-in for UpdateAppUtils' model.UpdateConfig (teprinciple UpdateAppUtils, not served): the update
// dialog's settings.
package model;

public class UpdateConfig {
    /** The dialog cannot be cancelled: update or stay. */
    public boolean force;
    /** Set by the app; this stand-in's dialog always stays on screen, showing the progress, while the apk downloads. */
    public boolean alwaysShowDownLoadDialog;
}
