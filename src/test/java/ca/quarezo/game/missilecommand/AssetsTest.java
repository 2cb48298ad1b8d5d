/*
 * Checks the sizes and colours of the built images, and that a second round of builds keeps the
 * first images.
 */
package ca.quarezo.game.missilecommand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import ca.quarezo.hymagamelibrary.framework.Image;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AssetsTest {

	@Test
	public void buildersMakeGradientImagesAtTheSizesGivenOnce() {
		// Clearing the static fields first makes this test do the builds, whatever earlier tests
		// left.
		Assets.background = null;
		Assets.ball = null;
		Assets.blocks = null;
		Assets.createBackground(640, 400);
		Assets.createBall(20);
		Assets.createBlocks(30, 10, 5);
		Bitmap background = Assets.background;
		Bitmap ball = Assets.ball;
		Image blocks = Assets.blocks;
		assertEquals(640, background.getWidth());
		assertEquals(400, background.getHeight());
		// Top-left must be exactly #004CB3 and the bottom row strongly red, so the gradient runs
		// down the height.
		assertEquals(Color.parseColor("#004CB3"), background.getPixel(0, 0));
		assertTrue(Color.red(background.getPixel(0, 399)) > 0x80);
		assertEquals(20, ball.getWidth());
		assertEquals(20, ball.getHeight());
		// The centre must be redder than a point near the top edge, so the ball shades outward
		// from its middle.
		assertTrue(Color.red(ball.getPixel(10, 10)) > Color.red(ball.getPixel(10, 2)));
		assertEquals(30, blocks.getWidth());
		assertEquals(10, blocks.getHeight());

		// Calls with other sizes must return the same objects, so a builder leaves an existing
		// image in place.
		Assets.createBackground(64, 40);
		Assets.createBall(8);
		Assets.createBlocks(3, 1, 1);
		assertSame(background, Assets.background);
		assertSame(ball, Assets.ball);
		assertSame(blocks, Assets.blocks);
	}
}
