// Stand-in for Minecraft's TranslatableContents: renders the translation with its %s / %1$s arguments.
package net.minecraft.network.chat.contents;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentContents;

public record TranslatableContents(String getKey, Object[] getArgs) implements ComponentContents {
    private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([s%])");

    @Override
    public String text() {
        String format = Language.getInstance().getOrDefault(getKey);
        StringBuilder out = new StringBuilder();
        Matcher m = FORMAT.matcher(format);
        int next = 0;
        int end = 0;
        while (m.find()) {
            out.append(format, end, m.start());
            if (m.group(2).equals("%")) {
                out.append('%');
            } else {
                int index = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
                // A missing argument becomes an empty string here; Minecraft instead shows the
                // whole translated text with nothing filled in.
                Object arg = index < getArgs.length ? getArgs[index] : "";
                out.append(arg instanceof Component c ? c.getString() : String.valueOf(arg));
            }
            end = m.end();
        }
        return out.append(format.substring(end)).toString();
    }
}
