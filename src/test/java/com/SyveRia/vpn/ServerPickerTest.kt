/*
 * Tests the server picker: the order of the list, long-press favourites, the fastest-server ping
 * and handing the choice back to the main screen. openPicker signs in and waits until the loading
 * view is hidden before reading the servers list. The picker and the main screen share state only
 * through last_server_id, last_server_name and favorite_server_id in prefs. The main screen then
 * provisions the chosen server on its next resume.
 */
package com.SyveRia.vpn

import android.view.View
import android.widget.TextView
import com.SyveRia.vpn.ui.MainActivity
import com.SyveRia.vpn.ui.ServerPickerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The server picker's list and order, the favourite, "fastest", and the switch on return. */
@RunWith(RobolectricTestRunner::class)
class ServerPickerTest : TestSupport() {

    private fun openPicker(): ServerPickerActivity {
        signIn()
        val picker = start(ServerPickerActivity::class.java).get()
        idleUntil { picker.tvLoading.visibility == View.GONE }
        return picker
    }

    @Test
    fun listsEveryServerOnlineFirstThenById() {
        val picker = openPicker()
        // Servers 1, 2 and 4 are online and come first, ordered by id; offline server 3 goes last.
        assertEquals(listOf(1, 2, 4, 3), picker.servers.map { it.id })
        // Each row's name line starts with the city, followed by the server name.
        assertEquals("Paris Paris 1", row(picker.recyclerView, 0).findViewById<TextView>(R.id.tv_server_name).text.toString())
        assertEquals("● Offline", row(picker.recyclerView, 3).findViewById<TextView>(R.id.tv_server_status).text.toString())
    }

    @Test
    fun longPressMakesTheFavouriteAndPutsItFirst() {
        val picker = openPicker()
        // Row 3 holds the offline server 3, so a long press can make even an offline server the
        // favourite.
        assertTrue(row(picker.recyclerView, 3).performLongClick())
        idleUntil { picker.servers.first().id == 3 }
        assertEquals(3, prefs.getInt("favorite_server_id", 0))
        // The favourite moves to the front and the others keep their online-then-id order.
        assertEquals(listOf(3, 1, 2, 4), picker.servers.map { it.id })
        assertEquals(View.VISIBLE, row(picker.recyclerView, 0).findViewById<View>(R.id.tv_favorite_badge).visibility)
        assertEquals(View.GONE, row(picker.recyclerView, 1).findViewById<View>(R.id.tv_favorite_badge).visibility)
    }

    @Test
    fun fastestPingsTheOnlineServersAndSelectsTheQuickest() {
        val picker = openPicker()
        picker.findViewById<View>(R.id.btn_fastest).performClick()
        idleUntil { picker.isFinishing }
        val chosen = prefs.getInt("last_server_id", 0)
        // Only online servers are pinged, so the winner must be 1, 2 or 4.
        assertTrue(chosen in listOf(1, 2, 4))
        val name = picker.servers.single { it.id == chosen }.name
        assertEquals(name, prefs.getString("last_server_name", null))
        assertTrue(ShadowToast.getTextOfLatestToast().matches(Regex("Best: $name \\(\\d+ms\\)")))
    }

    @Test
    fun pickingAServerMakesTheMainScreenProvisionIt() {
        signIn()
        val main = start(MainActivity::class.java)
        idleUntil { main.get().tvStatus.text == "Ready" }
        main.get().btnPickServer.performClick()
        assertEquals(ServerPickerActivity::class.java.name, nextStarted().component?.className)
        // Robolectric only records the picker's launch intent, so the picker is started
        // separately.
        val picker = start(ServerPickerActivity::class.java).get()
        idleUntil { picker.servers.isNotEmpty() }
        row(picker.recyclerView, 1).performClick()
        // A tap saves the choice and finishes the picker at once.
        assertTrue(picker.isFinishing)
        // On resume the main screen sees the new last_server_id and provisions server 2.
        main.pause().resume()
        idleUntil { main.get().currentServerId == 2 }
        assertEquals("Berlin 1", main.get().tvServerName.text.toString())
        assertTrue(main.get().serverConfig!!.contains("127.0.0.2"))
    }
}
