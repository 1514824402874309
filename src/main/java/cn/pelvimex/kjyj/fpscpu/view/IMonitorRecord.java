package cn.pelvimex.kjyj.fpscpu.view;

/**
 * monitor record interface.
 */
public interface IMonitorRecord {
    /**
     * add one record.
     *
     * @param key
     *            key
     * @param value
     *            record
     * @param linefeed
     *            line feed
     */
    void addOneRecord(final String key, final String value, final boolean linefeed);

    /**
     * remove record with key.
     *
     * @param key key
     */
    void removeRecord(final String key);
}
