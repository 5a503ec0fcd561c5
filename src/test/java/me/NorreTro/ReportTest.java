/*
 * Runs the Report plug-in end to end through stub.Server and checks the exact chat lines it prints
 * and the YAML file it saves. Each test calls run, which starts a fresh server fed from a
 * redirected System.in and captures System.out. The server first joins Alice, Bob and Mod and
 * makes Mod an operator, then runs the test's lines. Players' messages appear as "[Name] text" and
 * console messages have no prefix. The file plugins/Report/reportet.yml survives from one run to
 * the next, so each test first empties it through the plug-in.
 */
package me.NorreTro;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import stub.Server;

/** Drives the plug-in through the stand-in server: Alice and Bob are players, Mod an operator. */
class ReportTest {
	/**
	 * The coloured prefix the plug-in puts before most messages; some expected strings have a
	 * space after it and others don't, so each assert pins the message byte for byte.
	 */
	static final String P = "§7[§cReport§7]";

	/**
	 * The input ends without "stop", so Server.main reads until end of stream, then calls
	 * onDisable and returns the whole captured output.
	 */
	static String run(String... lines) throws Exception {
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		String input = String.join("\n", Stream.concat(Stream.of("join Alice", "join Bob", "join Mod", "op Mod"),
				Stream.of(lines)).toList());
		System.setIn(new ByteArrayInputStream(input.getBytes(UTF_8)));
		System.setOut(new PrintStream(buf, true, UTF_8));
		// Restoring the streams in finally keeps a throwing server from leaving System.in and
		// System.out redirected for the tests that follow.
		try {
			Server.main(new String[0]);
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		return buf.toString(UTF_8);
	}

	static String file() throws Exception {
		// The path is relative to the working directory and is shared by every run.
		return Files.readString(Path.of("plugins/Report/reportet.yml"));
	}

	@BeforeEach
	void clear() throws Exception {
		// Mod is an operator, so this clears any reports left by an earlier test; every test
		// therefore relies on /clearReportList working.
		run("Mod: /clearReportList");
	}

	@Test
	void enableRegistersTheFiveCommands() throws Exception {
		// Each bare word is a console command with no arguments; "Unknown command" would show that
		// the plug-in never got that command from getCommand.
		String out = run("report", "csreport", "replyreport", "reportlist", "clearreportlist");
		assertTrue(out.startsWith(P + " §awurde aktiviert!\n"), out);
		assertFalse(out.contains("Unknown command"), out);
	}

	@Test
	void reportTellsReporterStaffAndTargetAndIsSaved() throws Exception {
		// The target is typed as "bob": the reporter's reply shows the online player's name "Bob",
		// while the staff notice and the file keep the typed "bob".
		String out = run("Alice: /report bob spam chat");
		assertTrue(out.contains("[Alice] " + P + "§aDu hast den Spieler §6Bob §areportet!"), out);
		assertTrue(out.contains("[Mod] " + P + " §aDer Spieler §6Alice §ahat den Spieler §6bob §areportet!\n[Mod] " + P
				+ " §aGrund: §6spam chat \n"), out);
		assertTrue(out.contains("[Bob] §cDu wurdest mit dem Grund §4spam chat  §cReportet!"), out);
		assertTrue(file().contains("bob spam chat Alice"), file());
	}

	@Test
	void consoleAsksStaffToLookAtAPlayer() throws Exception {
		// Only the operator Mod gets the notice; the confirmation line has no "[...]" prefix
		// because it goes to the console.
		String out = run("csreport Bob hacking");
		assertTrue(out.contains("[Mod] " + P + " §aDie Konsole möchte das jemand den Spieler §6Bob §aanschaut!\n[Mod] "
				+ P + " §aGrund: §6hacking \n§cDer Spieler Bob wurde reportet!"), out);
		assertFalse(out.contains("[Alice]"), out);
	}

	@Test
	void replyReportTakesOverTheReport() throws Exception {
		// Mod takes over Alice's report on Bob and then Bob's report on Mod, so the list is empty
		// and the file holds the empty list.
		String out = run("Alice: /report bob spam", "Bob: /report Mod afk", "Mod: /replyReport Alice Bob",
				"Mod: /replyReport Bob Mod", "Mod: /reportList");
		assertTrue(out.contains("[Mod] " + P + "§aDu kümmerst dich nun um §6Alice"), out);
		assertTrue(out.contains("[Alice] " + P + "§aDas Teammitglied §cMod §awird sich um dein Anliegen kümmern!"), out);
		assertTrue(out.contains("[Mod] " + P + "§aNiemand wurde reportet!"), out);
		assertTrue(file().equals("rp: []\n"), file());
	}

	@Test
	void replyReportKeepsOtherReportsAndWorksWhenTheReporterLeft() throws Exception {
		// Alice has quit, yet the takeover still goes through, and only her report is removed:
		// Bob's report on Mod stays in the list and in the file.
		String out = run("Alice: /report Bob spam", "Bob: /report Mod afk", "quit Alice", "Mod: /replyReport Alice Bob",
				"Mod: /reportList");
		assertTrue(out.contains("[Mod] " + P + "§aDu kümmerst dich nun um §6Alice\n[Mod] " + P + "§a Der Spieler §6 Mod"),
				out);
		assertFalse(out.contains("§6 Bob §awurde"), out);
		assertTrue(file().equals("rp: [Mod afk Bob]\n"), file());
	}

	@Test
	void reportListShowsReadableReports() throws Exception {
		String out = run("Alice: /report Bob spam", "Bob: /report Mod afk", "Mod: /reportList");
		// Starts at the last list header so that earlier notices are not checked.
		String list = out.substring(out.lastIndexOf("[Mod] " + P + "§a Der Spieler"));
		assertTrue(list.contains("§a Der Spieler §6 Bob §awurde von §6 Alice §a reportet!\n" + P + "§a Grund: §6spam "),
				list);
		assertTrue(list.contains("§a Der Spieler §6 Mod §awurde von §6 Bob §a reportet!\n" + P + "§a Grund: §6afk "),
				list);
		// A player printed directly would show CraftPlayer{name=...}, so these characters must not
		// appear in the list.
		assertFalse(list.contains("CraftPlayer") || list.contains("{") || list.contains("}") || list.contains("="), list);
	}

	@Test
	void clearReportListEmptiesListAndFile() throws Exception {
		String out = run("Alice: /report Bob spam", "Mod: /clearReportList", "Mod: /reportList");
		assertTrue(out.contains("[Mod] " + P + " §cDie Liste wurde geleert!\n[Mod] " + P + "§aNiemand wurde reportet!"),
				out);
		assertFalse(file().contains("Bob"), file());
	}

	@Test
	void reportRefusals() throws Exception {
		// The cases are a self-report, a second report on Bob (already reported by Alice) and
		// /report from the console; only Alice's report on Bob reaches the file.
		String out = run("Alice: /report Alice spam", "Alice: /report Bob spam", "Mod: /report Bob spam", "report Bob spam");
		assertTrue(out.contains("[Alice] §cDu kannst dich nicht selbst Reporten!"), out);
		assertTrue(out.contains("[Mod] " + P + "§cDer Spieler wurde bereits Reportet!"), out);
		assertTrue(out.contains("\n§cDu musst ein Spieler sein!"), out);
		assertTrue(file().contains("Bob spam Alice") && !file().contains("Alice spam"), file());
	}

	@Test
	void usageLinesAndReplyWithoutReport() throws Exception {
		// Missing arguments bring the usage lines, and a takeover naming Bob fails because Bob
		// filed no report.
		String out = run("Alice: /report Bob", "csreport Bob", "Mod: /replyReport Alice", "Mod: /replyReport Bob Alice");
		assertTrue(out.contains("[Alice] §cNutze /report <SPIELER> <GRUND>"), out);
		assertTrue(out.contains("\n§cNutze /csReport <SPIELER> <GRUND>"), out);
		assertTrue(out.contains("[Mod] §cNutze /replyReport <SPIELER> <REPORTETER SPIELER>"), out);
		assertTrue(out.contains("[Mod] " + P + "§6Bob§c hat keinen Report gemacht!"), out);
	}

	@Test
	void playersWithoutPermissionGetNothing() throws Exception {
		// Bob is not an operator, so he gets no prefixed reply and his /clearReportList leaves
		// Alice's report in place.
		String out = run("Alice: /report Bob spam", "Bob: /replyReport Alice Bob", "Bob: /reportList",
				"Bob: /clearReportList", "Mod: /reportList");
		assertFalse(out.contains("[Bob] " + P), out);
		assertTrue(out.contains("[Mod] " + P + "§a Der Spieler §6 Bob"), out);
		assertTrue(file().contains("Bob spam Alice"), file());
	}
}
