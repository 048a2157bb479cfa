/*
 * Keeps one process-wide credit count in an eagerly built single instance; it starts at 0 and
 * setCredit replaces it without any check.
 */
package rentafen.huajun.learn.thing;

/**
 * Credits earned by sharing through WeChat.
 */
public class AppData {
    private static final AppData instance = new AppData();

    private int credit;

    public static AppData getInstance() {
        return instance;
    }

    public int getCredit() {
        return credit;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }
}
