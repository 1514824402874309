// Stand-in for MagicIndicator's ArgbEvaluatorHolder: only what this app calls.
package net.lucode.hackware.magicindicator.buildins;

public final class ArgbEvaluatorHolder {

    private ArgbEvaluatorHolder() {
    }

    /**
     * The colour fraction of the way from startValue to endValue, each ARGB channel on its own.
     */
    public static int eval(float fraction, int startValue, int endValue) {
        int result = 0;
        for (int shift = 0; shift <= 24; shift += 8) {
            int start = (startValue >>> shift) & 0xff;
            int end = (endValue >>> shift) & 0xff;
            // Rounded here; the library truncates, so channels may differ by one.
            int channel = (int) (start + (end - start) * fraction + 0.5f);
            result |= (Math.max(0, Math.min(255, channel))) << shift;
        }
        return result;
    }
}
