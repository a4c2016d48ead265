/*
 * Exercises a logged-in user's notices through MessageListActivity and directly through RxHttp. It
 * covers the first page of ten, loading the rest from the footer, deleting one by long press,
 * clearing all, and the server keeping pages and deletions within the token's owner. rows reads
 * the data list of the screen's MessageListAdapter. ids holds the server's order, and the screen
 * must match it after paging.
 */
package com.briviza.mwz

import com.briviza.mwz.activity.MessageListActivity
import com.briviza.mwz.adapter.MessageListAdapter
import com.briviza.mwz.base.ParamsString
import com.briviza.mwz.bean.MessageBean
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
class MessageListTest {
    @Before
    fun freshEventBus() = dropStaleSubscribers()

    private val server = TestServer.server

    private val MessageListActivity.rows get() = (vb.recycleView.adapter as MessageListAdapter).data

    @Test
    fun messagesAreListedOneDeletedAllCleared() {
        val user = login()
        val ids = server.notices(user.id).map { it.id }
        val act = open<MessageListActivity>()
        // The first page holds ten rows.
        runUntil { act.rows.size == 10 }
        assertTrue(act.screenTexts().contains(server.notices(user.id)[0].title))

        // Position rows.size is one past the last row, where the load-more footer sits.
        act.vb.recycleView.scrollToPosition(act.rows.size) // the load-more footer
        // Each check first advances the clock by 20 ms until every notice is listed.
        runUntil { advance(20); act.rows.size == ids.size }
        assertEquals(ids, act.rows.map { it.id })

        act.vb.recycleView.scrollToPosition(0)
        runUntil { act.vb.recycleView.findViewHolderForAdapterPosition(0) != null }
        // A long press asks to confirm the deletion; confirming removes the first notice both on
        // screen and on the server.
        act.vb.recycleView.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        act.viewWithText("确定要删除此条消息？")
        act.viewWithText("确定").performClick()
        runUntil { act.rows.firstOrNull()?.id == ids[1] }
        assertEquals(ids.drop(1), server.notices(user.id).map { it.id })

        // Clearing empties the server's list, shows the empty-state text and hides the clear
        // button.
        act.viewWithText("清空").performClick()
        runUntil { act.screenTexts().contains("暂无消息通知") }
        assertTrue(server.notices(user.id).isEmpty())
        assertFalse(act.vb.clearTv.isShown)
    }

    @Test
    fun noticesArePagedAndOnlyTheirOwnersListOrDeleteThem() {
        val other = login()
        val othersIds = server.notices(other.id).map { it.id }
        val me = login()
        val app = RuntimeEnvironment.getApplication()

        // ParamsString builds the URL and parameters as the app does, for the stored user, which
        // is the second login here. Page 2 with size 10 must return that user's notices after the
        // first ten and report the last page.
        val ps = ParamsString(app, "app/notice/list").add("pageNo", "2").add("pageSize", "10")
        val page = RxHttp.postForm(ps.url).addAll(ps.param).toObservableListBean(MessageBean::class.java).blockingFirst()
        assertEquals(server.notices(me.id).drop(10).map { it.id }, page.list!!.map { it.id })
        assertEquals(true, page.lastPage)

        // Deleting another user's notice id and clearing all run with the current token, so only
        // this user's notices are removed.
        val del = ParamsString(app, "app/notice/del").add("ids", othersIds[0])
        RxHttp.postForm(del.url).addAll(del.param).toObservableResponse(String::class.java).blockingFirst()
        val clear = ParamsString(app, "app/notice/delAll")
        RxHttp.postForm(clear.url).addAll(clear.param).toObservableResponse(String::class.java).blockingFirst()
        assertEquals(othersIds, server.notices(other.id).map { it.id })
        assertTrue(server.notices(me.id).isEmpty())
    }
}
