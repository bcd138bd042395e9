/*
 * Runs the AntiPass plug-in end to end through StandInServer: each test types lines, gathers
 * everything the server prints into one string and compares it with exact text. A fresh server is
 * built for every run call, so players and blocks start over. The toggles in AntiPassBooleans and
 * the AntiPassVanish.vanish set are static, though, so they carry over between run calls inside
 * one test and must be reset before each test. Every expected alert about bob arrives as a message
 * to alice.
 */
package m1.plugins.AntiPass;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.StandInServer;

//Each test starts the stand-in server, which loads AntiPass from plugin.yml, with alice (an op) and bob online
class AntiPassTest {

    /**
     * Prefix of each alert about bob as alice receives it; a test appends the expected wording,
     * such as "be attempting Jesus. Level: 133%".
     */
    static final String ALERT = "[alice] §b[AntiPass] §cbob might ";

    /**
     * The output is encoded and decoded as UTF-8 on both sides, which keeps the § characters
     * intact in the returned text.
     */
    static String run(String... lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StandInServer server = new StandInServer(new PrintStream(out, true, "UTF-8"));
        // Both players join at (0.5, 64, 0.5) with yaw 0 and pitch 0; the move lines in the tests
        // are measured from there.
        server.type("join alice op");
        server.type("join bob");
        for (String line : lines) {
            server.type(line);
        }
        return out.toString("UTF-8");
    }

    /**
     * Without this reset, a test that turned a check off, or turned autoKick on, would change the
     * results of the tests after it. Every check starts on, autoKick off and nobody vanished.
     */
    @BeforeEach
    void resetToggles() {
        AntiPassBooleans.checkJesus = AntiPassBooleans.checkNofall = AntiPassBooleans.quickConsume = true;
        AntiPassBooleans.bedCheck = AntiPassBooleans.checkaimbot = AntiPassBooleans.checkBlock = true;
        AntiPassBooleans.autoKick = false;
        AntiPassVanish.vanish.clear();
    }

    @Test
    void opTogglesEachCheck() throws Exception {
        // /checkjesus is sent twice, so it ends enabled, while every other toggle is flipped once:
        // autoKick from false to true and the rest from true to false. The final assertion expects
        // bedCheck off, and /checkfly is the only command left to flip it.
        String out = run("alice /checkjesus", "alice /quickconsume", "alice /checknofall", "alice /checkaimbot",
                "alice /checkblock", "alice /checkfly", "alice /autokick", "alice /checkjesus");
        assertTrue(out.startsWith("[alice] §b[AntiPass] /247cJesus check has been disabled.\n"));
        assertTrue(out.endsWith("[alice] §b[AntiPass] /247cJesus check has been enabled.\n"));
        assertTrue(AntiPassBooleans.checkJesus && AntiPassBooleans.autoKick);
        assertFalse(AntiPassBooleans.quickConsume || AntiPassBooleans.checkNofall || AntiPassBooleans.checkaimbot
                || AntiPassBooleans.checkBlock || AntiPassBooleans.bedCheck);
    }

    @Test
    void nonOpIsRefusedWithTheUsage() throws Exception {
        // The command lookup ignores case, but the usage line keeps the label as typed, capital J
        // included. The check stays enabled.
        assertEquals("[bob] /checkJesus\n", run("bob /checkJesus"));
        assertTrue(AntiPassBooleans.checkJesus);
    }

    @Test
    void vanishHidesAndShowsAgainButNotTheConsole() throws Exception {
        // The second /apvanish undoes the first; the console gets a refusal instead.
        assertEquals("[alice] §b[AntiPass] /247cLe vanished.\nbob can no longer see alice\n"
                + "[alice] §b[AntiPass] /247cLe visible.\nbob can see alice again\n"
                + "[console] §b[AntiPass] /247cMust be a player to vanish!.\n",
                run("alice /apvanish", "alice /apvanish", "console /apvanish"));
    }

    @Test
    void helpListsTheCommands() throws Exception {
        String out = run("alice /aphelp");
        // split drops the trailing empty string after the last newline, so 8 means exactly eight
        // printed messages.
        assertEquals(8, out.split("\n").length);
        assertTrue(out.contains("[alice] §b[AntiPass] /247c/apvanish - Makes the sender invisible. (Or visible again)\n"));
    }

    @Test
    void nofallOnCobwebAlertsAndKicks() throws Exception {
        // The move puts bob at (3.5, 64, 0.5), right above the block set at (3, 63, 0), with a
        // fall distance of 12, which the alert prints as 12.0.
        String[] fall = {"block 3 63 0 30", "set bob fall 12", "move bob 3.5 64 0.5 0"};
        assertEquals(ALERT + "be attempting Nofall exploit. Height: 12.0\n", run(fall));
        // The same fall by alice, the op, prints nothing.
        assertEquals("", run("set alice fall 12", "block 3 63 0 30", "move alice 3.5 64 0.5 0"));
        AntiPassBooleans.autoKick = true;
        // The kick runs the quit event while bob's fall distance is still 12, so the disconnect
        // alert follows the kick line.
        assertEquals(ALERT + "be attempting Nofall exploit. Height: 12.0\n"
                + "bob was kicked: §b[AntiPass] Kicked for possible hacking, but not banned. Relog to appeal... or confess.\n"
                + ALERT + "have disconnected to avoid fall damage.\n", run(fall));
        // autoKick is still on from the step before, yet after /checknofall only the toggle
        // message is printed: no alert and no kick.
        assertEquals("[alice] §b[AntiPass] /247cNofall bypass check(s) has been disabled.\n", run("alice /checknofall", fall[0], fall[1], fall[2]));
    }

    @Test
    void jesusAlertsOnAFastMoveOverWater() throws Exception {
        //One block of water, with air under it
        assertEquals(ALERT + "be attempting Jesus. Level: 133%\n", run("block 2 63 0 9", "move bob 2.5 64 0.5 0"));
        // Here the water is two blocks deep and the move one block long. The next case keeps the
        // first case's two-block move, over water two blocks deep, with bob in a vehicle.
        assertEquals("", run("block 1 63 0 9", "block 1 62 0 9", "move bob 1.5 64 0.5 0"));
        assertEquals("", run("block 2 63 0 9", "block 2 62 0 9", "set bob vehicle true", "move bob 2.5 64 0.5 0"));
    }

    @Test
    void flightBypassAlertsWithoutABedSpawnOrBesideABedFarFromIt() throws Exception {
        //The check leaves the player in the vehicle
        String alert = ALERT + "be attempting a Flight bypass.\n";
        // With no bed spawn set, each interaction alerts.
        assertEquals(alert + alert, run("set bob vehicle true", "interact bob", "interact bob"));
        // A bed spawn at (40, 64, 0), about 40 blocks from bob, and no block set near him: no
        // alert.
        assertEquals("", run("set bob vehicle true", "set bob bed 40 64 0", "interact bob"));
        // The same far bed spawn plus block id 26 set two blocks from bob brings the alert back.
        assertEquals(alert, run("set bob vehicle true", "set bob bed 40 64 0", "block 2 64 0 26", "interact bob"));
    }

    @Test
    void quickConsumeAlertsWhenEatingWhileSprinting() throws Exception {
        // Sprinting with the default AIR in hand, as in the next case, prints nothing; the bread
        // in hand makes the difference.
        assertEquals(ALERT + "be attempting QuickConsume bypass.\n", run("set bob sprinting true", "set bob item BREAD", "interact bob"));
        assertEquals("", run("set bob sprinting true", "interact bob"));
    }

    @Test
    void speedBlockAlertsWhenBlockingAtSpeed() throws Exception {
        // Velocity (3, 1, 0) has length √10 ≈ 3.16, while the default zero velocity in the next
        // case gives no alert.
        assertEquals(ALERT + "be blocking and still moving at normal speed.\n", run("set bob blocking true", "set bob velocity 3 1 0", "interact bob"));
        assertEquals("", run("set bob blocking true", "interact bob"));
    }

    @Test
    void disconnectDuringAFallAlerts() throws Exception {
        // A fall distance of 15 alerts on quit and 9 does not.
        assertEquals(ALERT + "have disconnected to avoid fall damage.\n", run("set bob fall 15", "quit bob"));
        assertEquals("", run("set bob fall 9", "quit bob"));
    }

    @Test
    void aimbotAlertsOnASharpTurnToAPlayer() throws Exception {
        // The fifth number of a move line is pitch, and yaw stays 0, so bob faces +z toward carol
        // at z 3.5; 120.0 equals the change of pitch from -90 to 30.
        assertEquals(ALERT + "be using AimBot. Rotation to face player:120.0\n",
                run("join carol", "move carol 0.5 64 3.5 0", "move bob 0.5 64 0.5 -90", "move bob 0.5 64 0.5 30"));
        //Looking down, bob sees only its own block
        assertEquals("", run("move alice 9.5 64 0.5 0", "move bob 0.5 64 0.5 -30", "move bob 0.5 64 0.5 90"));
    }
}
