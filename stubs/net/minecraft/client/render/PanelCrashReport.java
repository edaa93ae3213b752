// Stand-in for the base game's crash report panel: shows the crash description and stack trace as text.
package net.minecraft.client.render;

import java.awt.BorderLayout;
import java.awt.Panel;
import java.awt.TextArea;
import java.io.PrintWriter;
import java.io.StringWriter;

import net.minecraft.client.Minecraft;
import net.minecraft.core.UnexpectedThrowable;

public class PanelCrashReport extends Panel {
    public final Minecraft mc;
    public final UnexpectedThrowable throwable;
    public final int errorLine;

    public PanelCrashReport(Minecraft mc, UnexpectedThrowable throwable, int errorLine) {
        this.mc = mc;
        this.throwable = throwable;
        this.errorLine = errorLine;
        // Only the description and trace go in, unlike the base game's panel, which also shows a
        // logo and system details.
        StringWriter trace = new StringWriter();
        trace.append(throwable.description).append('\n');
        if (throwable.exception != null) {
            throwable.exception.printStackTrace(new PrintWriter(trace));
        }
        setLayout(new BorderLayout());
        TextArea text = new TextArea(trace.toString());
        text.setEditable(false);
        add(text, BorderLayout.CENTER);
    }
}
