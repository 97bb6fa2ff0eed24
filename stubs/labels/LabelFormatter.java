// Stands for NotificationCompat's person formatting: the text a person is listed under.
package labels;

public final class LabelFormatter {
    private LabelFormatter() {
    }

    public static String format(Object person) {
        return String.valueOf(person);
    }
}
