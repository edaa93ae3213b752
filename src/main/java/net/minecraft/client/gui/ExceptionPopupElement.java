/*
 * Builds the crash-report popups shown after a recoverable error, an unrecoverable error or a
 * failed startup. Each of the three factories assembles the same text: a notice, environment
 * details and the throwable's stack trace. Each hands that text to a PopupBuilder whose button
 * group reports a status code when the popup closes. PopupListener turns that code into an action:
 * 0 resumes, 1 copies the report and resumes, 2 copies it and shuts down. The fatal and startup
 * variants first switch to a BlankScreen and use it as the popup's parent.
 */
package net.minecraft.client.gui;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.popup.PopupBuilder;
import net.minecraft.client.gui.popup.PopupCloseListener;
import net.minecraft.client.gui.popup.PopupScreen;
import net.minecraft.core.net.command.TextFormatting;

import org.lwjgl.Sys;
import org.lwjgl.opengl.GL11;

public class ExceptionPopupElement {

	/**
	 * Recoverable variant: the popup returns to the given parent screen, and its two buttons map
	 * to status 0 (back) and 1 (copy error), so closing it never shuts the game down.
	 */
	public static PopupScreen create(Screen parent, Throwable e, Minecraft mc) {
		// Clamped to at least 1 because every popup size below is divided by it. At scale 2 the
		// popup is 860 / 2 = 430 wide and the message box 400 / 2 = 200 high.
		int scale = Math.max(mc.resolution.getScale(),1);
		StringBuilder s = new StringBuilder("Minecraft ran into an unexpected problem!\n\n");
		s.append("To prevent more problems, the current game has quit, but you can try to keep playing.\n\n");
		s.append("If you wish to report this, please copy this entire text and post it on the forum thread at ").append(TextFormatting.LIGHT_BLUE).append("https://forum.example/threads/project").append(TextFormatting.WHITE).append(", or join the Discord server at ").append(TextFormatting.LIGHT_BLUE).append("https://project.example/discord").append(TextFormatting.WHITE).append(" and post it in ").append(TextFormatting.LIGHT_BLUE).append("#bug-reports").append(TextFormatting.WHITE).append(".\n\n");

		// Any Throwable from these lookups (properties, LWJGL or the OpenGL strings) is caught so
		// the report is still built. Lines appended before the failure stay in the text, followed
		// by the placeholder line.
		try {
			s.append(TextFormatting.WHITE).append("Generated ").append(new SimpleDateFormat().format(new Date())).append("\n\n");

			s.append("Minecraft: Better than Adventure! ").append(Minecraft.VERSION).append("\n");
			s.append("OS: ").append(System.getProperty("os.name")).append(" (").append(System.getProperty("os.arch")).append(") version ").append(System.getProperty("os.version")).append("\n");
			s.append("Java: ").append(System.getProperty("java.version")).append(", ").append(System.getProperty("java.vendor")).append("\n");
			s.append("VM: ").append(System.getProperty("java.vm.name")).append(" (").append(System.getProperty("java.vm.info")).append("), ").append(System.getProperty("java.vm.vendor")).append("\n");
			s.append("LWJGL: ").append(Sys.getVersion()).append("\n");
			s.append("OpenGL: ").append(GL11.glGetString(GL11.GL_RENDERER)).append(" version ").append(GL11.glGetString(GL11.GL_VERSION)).append(", ").append(GL11.glGetString(GL11.GL_VENDOR)).append("\n\n");
		}
		catch(Throwable throwable) {
			s.append("[failed to get system properties (").append(throwable).append(")]\n\n");
		}

		// Only this throwable's own frames are listed, as "at ..." lines under its toString;
		// frames of any cause are not appended. The trailing WHITE resets colour after the red
		// trace.
		s.append(TextFormatting.RED).append(e);
		StackTraceElement[] trace = e.getStackTrace();
		for(StackTraceElement traceElement : trace) {
			s.append("\n    at ").append(traceElement);
		}
		s.append(TextFormatting.WHITE);

		// The line width is measured in 'm' widths, using integer division. With scale 2 and an
		// 'm' 6 pixels wide, 860 / 2 / 6 = 71 characters per line. The listener gets the report
		// with section-sign formatting codes removed, so the clipboard receives plain text.
		return new PopupBuilder(parent,860 / scale)
				.withLabel("gui.exception.label.exception_occurred")
				.withMessageBox("gui.exception.list",400 / scale,s.toString(),860 / scale / mc.font.getCharWidth('m'))
				.withButtonGroup("gui.exception.choice",new String[]{"gui.exception.button.back","gui.exception.button.copy_error"},new int[]{0,1})
				.withOnCloseListener(new PopupListener(mc,s.toString().replaceAll("§[0-9a-f|klmnor]","")))
				.build();
	}

	/**
	 * Unrecoverable variant: the buttons map to status 0 (copy) and 2 (copy and quit), so a choice
	 * either returns control with hasCrashed cleared or shuts down. There is no plain "back"
	 * option.
	 */
	public static PopupScreen createFatal(Throwable e, Minecraft mc) {
		int scale = Math.max(mc.resolution.getScale(),1);
		StringBuilder s = new StringBuilder("Minecraft ran into an unexpected problem that it cannot recover from!\n\n");
		s.append("The current game has quit, please restart the game.\n\n");
		s.append("If you wish to report this, please copy this entire text and post it on the forum thread at ").append(TextFormatting.LIGHT_BLUE).append("https://forum.example/threads/project").append(TextFormatting.WHITE).append(", or join the Discord server at ").append(TextFormatting.LIGHT_BLUE).append("https://project.example/discord").append(TextFormatting.WHITE).append(" and post it in ").append(TextFormatting.LIGHT_BLUE).append("#bug-reports").append(TextFormatting.WHITE).append(".\n\n");

		try {
			s.append(TextFormatting.WHITE).append("Generated ").append(new SimpleDateFormat().format(new Date())).append("\n\n");

			s.append("Minecraft: Better than Adventure! ").append(Minecraft.VERSION).append("\n");
			s.append("OS: ").append(System.getProperty("os.name")).append(" (").append(System.getProperty("os.arch")).append(") version ").append(System.getProperty("os.version")).append("\n");
			s.append("Java: ").append(System.getProperty("java.version")).append(", ").append(System.getProperty("java.vendor")).append("\n");
			s.append("VM: ").append(System.getProperty("java.vm.name")).append(" (").append(System.getProperty("java.vm.info")).append("), ").append(System.getProperty("java.vm.vendor")).append("\n");
			s.append("LWJGL: ").append(Sys.getVersion()).append("\n");
			s.append("OpenGL: ").append(GL11.glGetString(GL11.GL_RENDERER)).append(" version ").append(GL11.glGetString(GL11.GL_VERSION)).append(", ").append(GL11.glGetString(GL11.GL_VENDOR)).append("\n\n");
		}
		catch(Throwable throwable) {
			s.append("[failed to get system properties (").append(throwable).append(")]\n\n");
		}

		s.append(TextFormatting.RED).append(e);
		StackTraceElement[] trace = e.getStackTrace();
		for(StackTraceElement traceElement : trace) {
			s.append("\n    at ").append(traceElement);
		}
		s.append(TextFormatting.WHITE);

		// The BlankScreen is displayed before the popup is built so it becomes the popup's parent.
		// The popup then never returns to whatever screen was open when the error happened.
		BlankScreen screen = new BlankScreen();
		mc.displayScreen(screen);

		return new PopupBuilder(screen,860 / scale)
				.withLabel("gui.exception.label.fatal_error")
				.withMessageBox("gui.exception.list",400 / scale,s.toString(),860 / scale / mc.font.getCharWidth('m'))
				.withButtonGroup("gui.exception.choice",new String[]{"gui.exception.button.copy_error","gui.exception.button.copy_error_and_quit"},new int[]{0,2},new boolean[]{false,true})
				.withBackgroundColor(0xFF402020, 0xFF501010)
				.withOnCloseListener(new PopupListener(mc,s.toString().replaceAll("§[0-9a-f|klmnor]","")))
				.build();
	}

	/**
	 * Same layout and button codes as createFatal; only the heading text and label key differ.
	 */
	public static PopupScreen createStartupError(Throwable e, Minecraft mc) {
		int scale = Math.max(mc.resolution.getScale(),1);
		StringBuilder s = new StringBuilder("An error has prevented Minecraft from starting up correctly!\n\n");
		s.append("The game cannot continue, please restart the game.\n\n");
		s.append("If you wish to report this, please copy this entire text and post it on the forum thread at ").append(TextFormatting.LIGHT_BLUE).append("https://forum.example/threads/project").append(TextFormatting.WHITE).append(", or join the Discord server at ").append(TextFormatting.LIGHT_BLUE).append("https://project.example/discord").append(TextFormatting.WHITE).append(" and post it in ").append(TextFormatting.LIGHT_BLUE).append("#bug-reports").append(TextFormatting.WHITE).append(".\n\n");

		try {
			s.append(TextFormatting.WHITE).append("Generated ").append(new SimpleDateFormat().format(new Date())).append("\n\n");

			s.append("Minecraft: Better than Adventure! ").append(Minecraft.VERSION).append("\n");
			s.append("OS: ").append(System.getProperty("os.name")).append(" (").append(System.getProperty("os.arch")).append(") version ").append(System.getProperty("os.version")).append("\n");
			s.append("Java: ").append(System.getProperty("java.version")).append(", ").append(System.getProperty("java.vendor")).append("\n");
			s.append("VM: ").append(System.getProperty("java.vm.name")).append(" (").append(System.getProperty("java.vm.info")).append("), ").append(System.getProperty("java.vm.vendor")).append("\n");
			s.append("LWJGL: ").append(Sys.getVersion()).append("\n");
			s.append("OpenGL: ").append(GL11.glGetString(GL11.GL_RENDERER)).append(" version ").append(GL11.glGetString(GL11.GL_VERSION)).append(", ").append(GL11.glGetString(GL11.GL_VENDOR)).append("\n\n");
		}
		catch(Throwable throwable) {
			s.append("[failed to get system properties (").append(throwable).append(")]\n\n");
		}

		s.append(TextFormatting.RED).append(e);
		StackTraceElement[] trace = e.getStackTrace();
		for(StackTraceElement traceElement : trace) {
			s.append("\n    at ").append(traceElement);
		}
		s.append(TextFormatting.WHITE);

		BlankScreen screen = new BlankScreen();
		mc.displayScreen(screen);

		return new PopupBuilder(screen,860 / scale)
				.withLabel("gui.exception.label.startup_error")
				.withMessageBox("gui.exception.list",400 / scale,s.toString(),860 / scale / mc.font.getCharWidth('m'))
				.withButtonGroup("gui.exception.choice",new String[]{"gui.exception.button.copy_error","gui.exception.button.copy_error_and_quit"},new int[]{0,2},new boolean[]{false,true})
				.withBackgroundColor(0xFF402020, 0xFF501010)
				.withOnCloseListener(new PopupListener(mc,s.toString().replaceAll("§[0-9a-f|klmnor]","")))
				.build();
	}

	/**
	 * Shared by all three popups; holds the format-stripped report so every copy action puts the
	 * same plain text on the system clipboard.
	 */
	private static class PopupListener implements PopupCloseListener{

		private final Minecraft mc;
		private final String message;

		private PopupListener(Minecraft mc, String message) {
			this.mc = mc;
			this.message = message;
		}

		@Override
		public void onClosed(int statusCode, Map<String, ?> results) {
			// Status codes other than 0, 1 and 2 fall through without changing hasCrashed or the
			// clipboard.
			switch (statusCode) {
				case 0:
					mc.hasCrashed = false;
					break;
				case 1:
					Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(this.message), null);
					mc.hasCrashed = false;
					break;
				case 2:
					Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(this.message), null);
					// Copies before calling shutdown so the report is on the clipboard even though
					// the game exits.
					mc.shutdown();
					break;
			}
		}
	}
}
