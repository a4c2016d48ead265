/*
 * Checks the favourites screen and the server's favourites per user by calling endpoints with
 * ParamsString and RxHttp as the stored user. list posts an empty id and a page number and blocks
 * for the first ListBean; collect posts one id. The tests rely on each login() making later calls
 * run as the new user.
 */
package com.briviza.mwz

import com.briviza.mwz.activity.MyCollectActivity
import com.briviza.mwz.base.ListBean
import com.briviza.mwz.base.ParamsString
import com.briviza.mwz.bean.ModelBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import rxhttp.RxHttp

@RunWith(RobolectricTestRunner::class)
class MyCollectTest {
    @Before
    fun freshEventBus() = dropStaleSubscribers()

    private val server = TestServer.server

    /** The request as the stored user makes it. */
    private fun list(path: String, page: Int = 1): ListBean<ModelBean> {
        val ps = ParamsString(RuntimeEnvironment.getApplication(), path).add("id", "").add("pageNo", page.toString())
        return RxHttp.postForm(ps.url).addAll(ps.param).toObservableListBean(ModelBean::class.java).blockingFirst()
    }

    private fun collect(path: String, id: String) {
        val ps = ParamsString(RuntimeEnvironment.getApplication(), path).add("id", id)
        RxHttp.postForm(ps.url).addAll(ps.param).toObservableResponse(String::class.java).blockingFirst()
    }

    @Test
    fun favouritesAreListedPerTab() {
        login()
        // Takes the first item of each server list to collect.
        val template = list("app/template/list").list!![0]
        val sentence = list("app/sentence/list").list!![0]
        collect("app/templateCollect/collect", template.id!!)
        collect("app/sentenceCollect/collect", sentence.id!!)

        val act = open<MyCollectActivity>()
        // The templates tab shows first and does not list sentence favourites.
        runUntil { act.screenTexts().contains(template.content) }
        assertFalse(act.screenTexts().contains(sentence.content))

        // Switching to the sentences tab shows only the sentence favourite.
        act.viewWithText("短句").performClick()
        runUntil { act.screenTexts().contains(sentence.content) }
        assertFalse(act.screenTexts().contains(template.content))
    }

    @Test
    fun favouritesBelongToTheirUser() {
        val other = login()
        // Destructures the first two template ids; it throws if the list has fewer than two items.
        val (a, b) = list("app/template/list").list!!.take(2).map { it.id!! }
        collect("app/templateCollect/collect", a)
        collect("app/templateCollect/collect", b)

        login()
        // A new user starts with no favourites, even though the first user collected two.
        assertTrue(list("app/templateCollect/list").list!!.isEmpty())
        collect("app/templateCollect/collect", a)
        assertEquals(listOf(a), list("app/templateCollect/list").list!!.map { it.id })
        // The new user collecting the same id does not change the first user's set.
        assertEquals(setOf(a, b), server.templateFavourites(other.id).toSet())
    }
}
