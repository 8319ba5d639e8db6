/*
 * Tests the customer-service screens. The list screen opens the ask screen. The ask screen takes
 * images through a simulated image picker, uploads them, submits the question and finishes. The
 * list and detail screens then show the question and its replies. The pick helper must run before
 * typing and confirming, because confirm uploads the images already chosen. The backend data
 * reached through data(backend) holds the questions, the uploaded images keyed by id, and an
 * optional refusal message.
 */
package com.jalredex.zouzoubu.ui_zzb.activity;

import static com.jalredex.zouzoubu.ui_zzb.activity.Screens.click;
import static com.jalredex.zouzoubu.ui_zzb.activity.Screens.data;
import static com.jalredex.zouzoubu.ui_zzb.activity.Screens.textOf;
import static com.jalredex.zouzoubu.ui_zzb.activity.Screens.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalredex.backend.AccountRoutes;
import com.jalredex.backend.Backend;
import com.jalredex.testing.AppTestBase;
import com.jalredex.zouzoubu.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

public class CustomCenterZZBActivityTest extends AppTestBase {

    /** The picker's answer: the chosen file's path, as the image picker returns it. */
    private static void pick(CustomCenterAskZZBActivity ask, int slot, File image) {
        click(ask, slot);
        Intent picker = shadowOf(ask).getNextStartedActivityForResult().intent;
        assertEquals("com.lcw.library.imagepicker.ImagePickerActivity", picker.getComponent().getClassName());
        ArrayList<String> chosen = new ArrayList<>(Arrays.asList(image.getPath()));
        shadowOf(ask).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", chosen));
    }

    /**
     * The temporary file is deleted when the JVM exits. Only its byte count matters to the checks.
     */
    private static File image(int size) throws Exception {
        File file = File.createTempFile("pick", ".jpg");
        file.deleteOnExit();
        Files.write(file.toPath(), new byte[size]);
        return file;
    }

    @Test
    public void aQuestionWithAnImageIsUploadedSubmittedAndListed() throws Exception {
        loggedInUser("小明");
        ActivityController<CustomCenterZZBActivity> list = Robolectric.buildActivity(CustomCenterZZBActivity.class).setup();
        CustomCenterZZBActivity center = list.get();
        // An empty list shows the empty view first. The test waits for that before opening the ask
        // screen.
        waitUntil(() -> center.emptyView.getVisibility() == View.VISIBLE);
        click(center, R.id.text_tool_bar_menu2);
        CustomCenterAskZZBActivity ask = Robolectric.buildActivity(CustomCenterAskZZBActivity.class,
                shadowOf(center).getNextStartedActivity()).setup().get();
        File image = image(3000);
        pick(ask, R.id.feed_publish_image03, image);
        // One image chosen out of three slots shows as "1/3".
        assertEquals("1/3", textOf(ask, R.id.feed_back_publish_image_num));
        type(ask, R.id.et_question, "提现一直没有到账怎么办");
        click(ask, R.id.tv_confirm);
        waitUntil(ask::isFinishing);
        AccountRoutes.Question question = data(backend).questions.get(0);
        assertEquals("提现一直没有到账怎么办", question.content);
        // The question's images field holds the uploaded image's id, and the stored bytes must
        // match the picked file.
        assertArrayEquals(Files.readAllBytes(image.toPath()), data(backend).images.get(question.images));

        // Pausing and resuming the list screen makes it load again, so the new question appears.
        list.pause().resume();
        waitUntil(() -> center.adapter.getItemCount() == 1);
        assertEquals(View.GONE, center.emptyView.getVisibility());
    }

    @Test
    public void aQuestionNeedsFiveCharactersAndImagesUnderFiveMegabytes() throws Exception {
        loggedInUser("小明");
        CustomCenterAskZZBActivity ask = Robolectric.setupActivity(CustomCenterAskZZBActivity.class);
        // This text is five characters counting its spaces, and it is still refused as too short.
        type(ask, R.id.et_question, "太 短 了");
        click(ask, R.id.tv_confirm);
        assertEquals("内容过少，请详细描述问题", Screens.toast());
        // 5 × 1024 × 1024 = 5,242,880 bytes. A file of exactly this size is refused, so only
        // smaller files are accepted.
        pick(ask, R.id.feed_publish_image01, image(5 * 1024 * 1024));
        assertEquals("选中图片大于5M，请使用手机截图之后再上传!", Screens.toast());
        // The refused image is never added, and nothing reaches the backend.
        assertTrue(ask.imagePaths.isEmpty());
        assertFalse(ask.isFinishing());
        assertTrue(data(backend).questions.isEmpty());
    }

    @Test
    public void confirmSendsOneRoundAtATimeAndAFreshRoundAfterARefusal() throws Exception {
        loggedInUser("小明");
        CustomCenterAskZZBActivity ask = Robolectric.setupActivity(CustomCenterAskZZBActivity.class);
        pick(ask, R.id.feed_publish_image02, image(3000));
        pick(ask, R.id.feed_publish_image03, image(4000));
        type(ask, R.id.et_question, "提现一直没有到账怎么办");
        // With a refusal message set, the backend rejects the question submission itself.
        data(backend).questionRefusal = "系统繁忙，请稍后再试";
        click(ask, R.id.tv_confirm);
        // The second tap comes while the first round is still running. The two stored images below
        // show that each was uploaded once, not twice.
        click(ask, R.id.tv_confirm);
        waitUntil(() -> "系统繁忙，请稍后再试".equals(Screens.toast()));
        assertEquals(2, data(backend).images.size());

        data(backend).questionRefusal = null;
        // With the refusal cleared, a new tap starts a fresh round that completes.
        click(ask, R.id.tv_confirm);
        waitUntil(ask::isFinishing);
        assertEquals(1, data(backend).questions.size());
        // The question's images field is a comma-separated list of ids, here two, each pointing at
        // a stored image.
        String[] images = data(backend).questions.get(0).images.split(",");
        assertEquals(2, images.length);
        for (String image : images) {
            assertTrue(data(backend).images.containsKey(image));
        }
    }

    @Test
    public void aQuestionOpensWithItsReplies() throws Exception {
        loggedInUser("小明");
        CustomCenterAskZZBActivity ask = Robolectric.setupActivity(CustomCenterAskZZBActivity.class);
        type(ask, R.id.et_question, "步数不同步怎么办");
        click(ask, R.id.tv_confirm);
        waitUntil(ask::isFinishing);
        // The reply is added straight into the backend data, as if support had answered.
        data(backend).questions.get(0).replies.add(Backend.map("content", "请重新打开计步权限", "time", "2024-01-02"));

        CustomCenterZZBActivity center = Robolectric.setupActivity(CustomCenterZZBActivity.class);
        waitUntil(() -> center.adapter.getItemCount() == 1);
        RecyclerView rows = center.findViewById(R.id.recyclerView);
        assertEquals("已回复", ((android.widget.TextView) rows.getChildAt(0).findViewById(R.id.tv_state)).getText().toString());
        rows.getChildAt(0).performClick();
        // The detail screen is built from the intent the row tap started, so it gets whatever that
        // intent carries.
        CustomCenterDetailZZBActivity detail = Robolectric.buildActivity(CustomCenterDetailZZBActivity.class,
                shadowOf(center).getNextStartedActivity()).setup().get();
        assertEquals("步数不同步怎么办", detail.questionText.getText().toString());
        waitUntil(() -> detail.adapter.getData().size() == 1);
        // The detail screen loads the replies itself, so the test waits for them to arrive.
        assertEquals("请重新打开计步权限", detail.adapter.getItem(0).getContent());
    }
}
