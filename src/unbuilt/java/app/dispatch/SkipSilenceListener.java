/*
 * Tells each player listener it is invoked with whether skip-silence is now enabled, using the
 * value fixed at construction.
 */
package app.dispatch;

public final class SkipSilenceListener implements listeners.Event.Listener {
    public final boolean enabled;

    public SkipSilenceListener(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final void invoke(Object obj) {
        player.Player.Listener listener = (player.Player.Listener) obj;
        listener.onSkipSilenceEnabledChanged(enabled);
    }
}
