/*
 * Draws a full-screen options menu with two columns between a 24-pixel header and a footer that
 * holds the Done button: a scrollable list of pages in the left quarter, and the selected page's
 * components on the right. render recomputes the column widths every frame, applies wheel and
 * scrollbar-drag scrolling, and draws both columns clipped by Scissor. Mouse and key events reach
 * the component or page row under the cursor through the same offsets. While the static picking
 * fields are set, the next key or mouse button becomes a binding and the screen is dimmed behind a
 * prompt.
 */
package net.minecraft.client.gui.options;

import net.minecraft.client.gui.ButtonElement;
import net.minecraft.client.gui.ItemElement;
import net.minecraft.client.gui.Screen;
import net.minecraft.client.gui.options.components.KeyBindingComponent;
import net.minecraft.client.gui.options.components.OptionsComponent;
import net.minecraft.client.gui.options.data.OptionsPage;
import net.minecraft.client.gui.options.data.OptionsPageRegistry;
import net.minecraft.client.gui.options.data.OptionsPages;
import net.minecraft.client.input.InputDevice;
import net.minecraft.client.option.KeyBinding;
import net.minecraft.client.render.Scissor;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.sound.SoundCategory;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class OptionsScreen extends Screen {
    private static final int TOP_SPACING = 24;
    private static final int BUTTON_SPACING = 4;
    private static final int SEPARATOR_WIDTH = 8;
    private static final int PADDING = 8;
    private static final int PAGE_BUTTON_HEIGHT = 20;
    /**
     * These are static, so every instance shares the capture state. Capture mode is on only while
     * both are non-null. keyPressed and mouseClicked clear both once a binding is taken or Escape
     * cancels.
     */
    public static KeyBinding pickingKeyBinding = null;
    public static KeyBindingComponent pickingKeyBindingComponent = null;

    /**
     * This is the number of pixels scrolled down from the top. onScrollOptions clamps it to the
     * range 0 to total page height minus region height.
     */
    private float optionsScrollAmount = 0;
    private float pagesListScrollAmount = 0;
    private int top;
    private int bottom;
    private int optionsScrollRegionHeight;
    private int pagesListScrollRegionHeight;
    private int pageWidth;
    private int pagesListWidth;
    /**
     * This holds the scroll amount at the start of a scrollbar drag and is null when no press is
     * held. The drag distance is added to this starting value, not to the current amount, so
     * successive frames do not compound the movement.
     */
    private Float oldOptionsScrollAmount;
    private Float oldPagesListScrollAmount;
    /**
     * This is the position where the mouse was pressed, and it is null after a real release. The
     * scrollbar methods treat a non-null value as an active drag.
     */
    private Integer clickX;
    private Integer clickY;
    private OptionsPage selectedPage;
    /**
     * These hold the component that took the last press and its top Y at that moment. Release and
     * move events then reach it with the same origin, even if the cursor has left it.
     */
    private OptionsComponent clickedComponent;
    private int clickedComponentY;
    private ItemElement renderItem = null;

    private boolean doOptionsScroll = true;
    private boolean doPagesListScroll = true;

    public OptionsScreen(Screen parent) {
        this(parent, OptionsPages.GENERAL);
    }

    public OptionsScreen(Screen parent, OptionsPage selectedPage) {
        super(parent);
        this.selectedPage = selectedPage;
    }

    @Override
    public void init() {
        super.init();

        // buttonClicked treats id 0 as the Done button.
        this.buttons.add(new ButtonElement(0, width / 2 - 100, height - 24, 200, 20, I18n.getInstance().translateKey("gui.options.button.done")));
        this.top = TOP_SPACING;
        // The footer keeps 28 pixels (24 plus 4). Both scroll regions share one height: for
        // example, height 240 gives bottom 212 and region 188.
        this.bottom = this.height - TOP_SPACING - 4;
        this.optionsScrollRegionHeight = this.bottom - this.top;
        this.pagesListScrollRegionHeight = this.bottom - this.top;

        this.renderItem = new ItemElement(this.mc);

        // Components are built here and again on every page switch in mouseClicked, so the
        // selected page is ready before tick or render use it.
        this.selectedPage.initComponents(this.mc);
    }

    @Override
    public void keyPressed(char eventCharacter, int eventKey, int mx, int my) {
        // In capture mode, Escape cancels without binding. Any other key becomes the keyboard
        // binding and the component is refreshed to show it. The event goes no further in either
        // case.
        if (pickingKeyBinding != null && pickingKeyBindingComponent != null) {
            if (eventKey == Keyboard.KEY_ESCAPE) {
                pickingKeyBinding = null;
                pickingKeyBindingComponent = null;
                return;
            }

            pickingKeyBinding.bind(InputDevice.keyboard, eventKey);
            pickingKeyBindingComponent.update();
            pickingKeyBinding = null;
            pickingKeyBindingComponent = null;
            return;
        }
        // Outside capture mode, Escape returns to the parent screen. Every other key goes to every
        // component of the page.
        if (eventKey == Keyboard.KEY_ESCAPE) {
            this.mc.displayScreen(this.getParentScreen());
        } else {
            for (OptionsComponent component : this.selectedPage.getComponents()) {
                component.onKeyPress(eventKey, eventCharacter);
            }
        }
    }

    /**
     * Components are stacked downward from y, each offset by the sum of the heights above it. Each
     * gets mouse coordinates relative to its own top-left, so the (-1,-1) that render passes for a
     * hidden cursor becomes negative coordinates.
     */
    private void drawPageItems(int x, int y, int width, int mouseX, int mouseY) {
        int componentY = y;
        for (OptionsComponent component : this.selectedPage.getComponents()) {
            component.render(x, componentY, width, mouseX - x, mouseY - componentY);

            componentY += component.getHeight();
        }
    }

    /**
     * Each registered page gets one 20-pixel row. The label is grey, white for the selected page,
     * and a pale yellow while hovered, and hover overrides selection. The label starts 19 pixels
     * right of the icon.
     */
    private void drawPagesListItems(int x, int y, int width, int mouseX, int mouseY) {
        int rowY = y;
        for (OptionsPage page : OptionsPageRegistry.getInstance().getPages()) {
            String translated = I18n.getInstance().translateKey(page.getTranslationKey());
            int textColor = 0xFF7F7F7F;
            if (page == this.selectedPage) {
                textColor = 0xFFFFFFFF;
            }

            if (mouseX >= x && mouseX < x + width && mouseY >= rowY && mouseY < rowY + PAGE_BUTTON_HEIGHT) {
                textColor = 0xFFFFFFA0;
            }

            // The offsets 18/2 and 8/2 place the icon at rowY+1 and the text at rowY+6 within the
            // row.
            this.renderItem.render(page.getIcon(), x, rowY + PAGE_BUTTON_HEIGHT / 2 - (18 / 2));
            this.mc.font.drawStringWithShadow(translated, x + PAGE_BUTTON_HEIGHT - 1, rowY + PAGE_BUTTON_HEIGHT / 2 - (8 / 2), textColor);

            rowY += PAGE_BUTTON_HEIGHT;
        }
    }

    @Override
    public void tick() {
        for (OptionsComponent component : this.selectedPage.getComponents()) {
            component.tick();
        }
    }

    @Override
    protected void buttonClicked(ButtonElement button) {
        super.buttonClicked(button);

        if (button.id == 0) {
            // Done Button
            this.mc.displayScreen(this.getParentScreen());
            this.mc.texturePackList.refreshIfReady();
        }
    }

    @Override
    public void removed() {
        super.removed();

        // The settings are written out whenever this screen is removed, not only through the Done
        // button.
        this.mc.gameSettings.saveOptions();
    }

    private void scrollOptions(float amount) {
        // A zero wheel delta returns here, but render still calls onScrollOptions every frame.
        if (amount == 0) {
            return;
        }

        this.optionsScrollAmount += amount;
        this.onScrollOptions();
    }

    /**
     * The amount is clamped to the range 0 to total minus region, and forced to 0 when the content
     * fits in the region. For example, with total 300 and region 188, a value of 150 stays, 200
     * becomes 112, and -5 becomes 0.
     */
    private void onScrollOptions() {
        int totalPageHeight = this.getTotalPageHeight();
        if (this.optionsScrollAmount < 0 || this.optionsScrollRegionHeight > totalPageHeight) {
            this.optionsScrollAmount = 0;
        } else if (this.optionsScrollAmount > totalPageHeight - this.optionsScrollRegionHeight) {
            this.optionsScrollAmount = totalPageHeight - this.optionsScrollRegionHeight;
        }
    }

    private void scrollPagesList(float amount) {
        if (amount == 0) {
            return;
        }

        this.pagesListScrollAmount += amount;
        this.onScrollPagesList();
    }

    /**
     * This is the same clamp applied to the page list, whose total height is 20 pixels for each
     * registered page.
     */
    private void onScrollPagesList() {
        int totalPagesListHeight = this.getTotalPagesListHeight();
        if (this.pagesListScrollAmount < 0 || this.pagesListScrollRegionHeight > totalPagesListHeight) {
            this.pagesListScrollAmount = 0;
        } else if (this.pagesListScrollAmount > totalPagesListHeight - this.pagesListScrollRegionHeight) {
            this.pagesListScrollAmount = totalPagesListHeight - this.pagesListScrollRegionHeight;
        }
    }

    /**
     * The height is summed afresh on each call, so it follows page switches and any change in
     * component heights.
     */
    private int getTotalPageHeight() {
        int totalPageHeight = 0;

        for (OptionsComponent component : this.selectedPage.getComponents()) {
            totalPageHeight += component.getHeight();
        }

        return totalPageHeight;
    }

    private int getTotalPagesListHeight() {
        return PAGE_BUTTON_HEIGHT * OptionsPageRegistry.getInstance().getPages().size();
    }

    @Override
    public void render(int xm, int ym, float renderPartialTicks) {
        // During capture, the cursor is moved to (-1,-1). No component or row then shows hover,
        // and the wheel is not read.
        if (pickingKeyBinding != null && pickingKeyBindingComponent != null) {
            xm = -1;
            ym = -1;
        } else if (this.doOptionsScroll && xm > this.pagesListWidth + SEPARATOR_WIDTH + PADDING && xm < this.width) {
            if (Keyboard.isKeyDown(Keyboard.KEY_LCONTROL) || Keyboard.isKeyDown(Keyboard.KEY_RCONTROL)) {
                this.scrollOptions(Mouse.getDWheel() / -0.01F);
            } else {
                this.scrollOptions(Mouse.getDWheel() / -0.05F);
            }
            // The amount is clamped again even when there is no wheel input, so content that
            // shrank since the last frame is pulled back into range.
            this.onScrollOptions();
        } else if (this.doPagesListScroll && xm >= 0 && xm <= this.pagesListWidth) {
            if (Keyboard.isKeyDown(Keyboard.KEY_LCONTROL) || Keyboard.isKeyDown(Keyboard.KEY_RCONTROL)) {
                this.scrollPagesList(Mouse.getDWheel() / -0.01F);
            } else {
                this.scrollPagesList(Mouse.getDWheel() / -0.05F);
            }
            this.onScrollPagesList();
        }

        // The page list takes a quarter of the width. The page column gets the rest, minus the
        // separator and padding on both sides. For example, width 320 gives a list of 80 and a
        // page of 320-(80+8+16)=216, which is drawn from x 96 with width 208.
        this.pagesListWidth = (int) (this.width * 0.25F);
        this.pageWidth = this.width - (this.pagesListWidth + SEPARATOR_WIDTH + PADDING * 2);
        I18n i18n = I18n.getInstance();

        this.renderBackground();
        this.overlayBackground(0, this.width, 0, this.top);
        this.overlayBackground(0, this.width, this.bottom, this.height);

        // This clips the page column to the band between the header and footer. Scissor.disable
        // must run before the list column sets its own clip.
        Scissor.enable(0, this.top, this.width, this.bottom - this.top);

        // A cursor outside the band is passed as (-1,-1), so components hidden under the header or
        // footer show no hover.
        if (ym >= this.top && ym <= this.bottom) {
            this.drawPageItems(this.pagesListWidth + SEPARATOR_WIDTH + PADDING, this.top - (int) this.optionsScrollAmount, this.pageWidth - PADDING, xm, ym);
        } else {
            this.drawPageItems(this.pagesListWidth + SEPARATOR_WIDTH + PADDING, this.top - (int) this.optionsScrollAmount, this.pageWidth - PADDING, -1, -1);
        }

        Scissor.disable();

        Scissor.enable(0, this.top, this.pagesListWidth, this.bottom - this.top);

        int pagesListHeight = this.getTotalPagesListHeight();
        int pagesListY = this.top - (int) this.pagesListScrollAmount;
        // A list shorter than the region is centred and its scroll amount ignored. mouseClicked
        // repeats this same calculation so clicks match the drawn rows. For example, region 188
        // with 5 pages (100 px) puts the first row at top+44.
        if (pagesListHeight < this.bottom - this.top) {
            pagesListY = this.top + ((this.bottom - this.top) - pagesListHeight) / 2;
        }
        if (ym >= this.top && ym <= this.bottom) {
            this.drawPagesListItems(BUTTON_SPACING, pagesListY, this.pagesListWidth - BUTTON_SPACING * 2, xm, ym);
        } else {
            this.drawPagesListItems(BUTTON_SPACING, pagesListY, this.pagesListWidth - BUTTON_SPACING * 2, -1, -1);
        }

        Scissor.disable();

        // Without a world, draws 4-pixel gradient shadows below the header and above the footer,
        // fading to transparent. The GL state changed here is restored at the end, except that depth
        // testing stays off.
        if (this.mc.theWorld == null) {
            Tessellator tessellator = Tessellator.instance;
            GL11.glDisable(GL11.GL_DEPTH_TEST);
            int shadowSize = 4;
            GL11.glEnable(GL11.GL_BLEND);
            GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
            GL11.glDisable(GL11.GL_ALPHA_TEST);
            GL11.glShadeModel(GL11.GL_SMOOTH);
            GL11.glDisable(GL11.GL_TEXTURE_2D);

            tessellator.startDrawingQuads();
            // Alpha runs from 0 at top+4 to 255 at the header edge, so the header shadow is
            // darkest where it meets the header.
            tessellator.setColorRGBA_I(0, 0);
            tessellator.addVertexWithUV(0.0D, (double) (this.top + shadowSize), 0.0D, 0.0F, 1.0F);
            tessellator.addVertexWithUV((double) this.width, (double) (this.top + shadowSize), 0.0D, 1.0F, 1.0F);
            tessellator.setColorRGBA_I(0, 255);
            tessellator.addVertexWithUV((double) this.width, (double) this.top, 0.0D, 1.0F, 0.0F);
            tessellator.addVertexWithUV(0.0D, (double) this.top, 0.0D, 0.0F, 0.0F);
            tessellator.draw();

            tessellator.startDrawingQuads();
            tessellator.setColorRGBA_I(0, 255);
            tessellator.addVertexWithUV(0.0D, (double) this.bottom, 0.0D, 0.0F, 1.0F);
            tessellator.addVertexWithUV((double) this.width, (double) this.bottom, 0.0D, 1.0F, 1.0F);
            tessellator.setColorRGBA_I(0, 0);
            tessellator.addVertexWithUV((double) this.width, (double) (this.bottom - shadowSize), 0.0D, 1.0F, 0.0F);
            tessellator.addVertexWithUV(0.0D, (double) (this.bottom - shadowSize), 0.0D, 0.0F, 0.0F);
            tessellator.draw();

            GL11.glEnable(GL11.GL_TEXTURE_2D);
            GL11.glShadeModel(GL11.GL_FLAT);
            GL11.glEnable(GL11.GL_ALPHA_TEST);
            GL11.glDisable(GL11.GL_BLEND);
        }

        // The separator strip is textured after both columns are drawn. Like the other
        // overlayBackground calls, it draws nothing while a world is loaded.
        this.overlayBackground(pagesListWidth, pagesListWidth + SEPARATOR_WIDTH, top, bottom);

        this.drawStringCentered(this.font, i18n.translateKey("gui.options.title"), this.width / 2, 5, 16777215);

        // Scrollbar drags are applied here, after the content is drawn, so a drag moves the
        // content on the next frame.
        this.drawOptionsScrollBar(xm, ym);
        this.drawPagesListScrollBar(xm, ym);

        super.render(xm, ym, renderPartialTicks);
        // The capture overlay comes after super.render, so it covers whatever that draws.
        if (pickingKeyBinding != null && pickingKeyBindingComponent != null) {
            drawRect(0, 0, width, height, 0xA0000000);
            this.drawStringCenteredNoShadow(this.font, i18n.translateKeyAndFormat("gui.options.label.picking_keybinding", i18n.translateKey(pickingKeyBinding.getId())), this.width / 2, this.height / 2 - 4, 0xFFFFFF);
        }
    }

    /**
     * Nothing is drawn when the content fits the region. The thumb height is region times
     * region/total, with a minimum of 32, and the thumb moves across region minus thumb in
     * proportion to scroll/(total-region). For example, region 188 and total 376 give a ratio of
     * 0.5 and a thumb of 94, and scroll 94 puts the thumb at top+47.
     */
    protected void drawOptionsScrollBar(int mouseX, int mouseY) {
        float totalPageHeight = this.getTotalPageHeight();
        float scrollBarHeightPercent = this.optionsScrollRegionHeight / totalPageHeight;
        // An empty page gives total 0 and an infinite ratio in float division, which also returns
        // here.
        if (scrollBarHeightPercent > 1) {
            return;
        }

        GL11.glDisable(GL11.GL_TEXTURE_2D);

        int scrollBarX = this.width - 6;
        int scrollBarHeightPx = (int) (scrollBarHeightPercent * this.optionsScrollRegionHeight);
        if (scrollBarHeightPx < 32) {
            scrollBarHeightPx = 32;
        }
        float scrollPercent = this.optionsScrollAmount / (totalPageHeight - this.optionsScrollRegionHeight);

		int scrollBarY = (int) (this.top + (this.optionsScrollRegionHeight - scrollBarHeightPx) * scrollPercent);

        Tessellator t = Tessellator.instance;
        t.startDrawingQuads();
        t.setColorOpaque(0, 0, 0);
        t.drawRectangle(scrollBarX, this.top, 6, this.optionsScrollRegionHeight);
        t.setColorRGBA_I(0x808080, 255);
        t.drawRectangle(scrollBarX, scrollBarY, 6, scrollBarHeightPx);
        t.setColorRGBA_I(0xC0C0C0, 255);
        t.drawRectangle(scrollBarX + 1, scrollBarY, 5, scrollBarHeightPx - 1);
        t.draw();

        GL11.glEnable(GL11.GL_TEXTURE_2D);

        // Any press that lands in the 6-pixel bar column drags, wherever along it the press falls.
        // The amount is the value at drag start plus the cursor's travel since the press, scaled
        // by total/region. At ratio 0.5, moving 10 px scrolls 20 px, and the result is then
        // clamped.
        if (this.clickX != null && this.clickY != null) {
            if (this.clickX >= scrollBarX && this.clickY >= this.top && this.clickX <= scrollBarX + 6 && this.clickY < this.bottom) {
                if (this.oldOptionsScrollAmount == null) {
                    this.oldOptionsScrollAmount = this.optionsScrollAmount;
                }
                this.optionsScrollAmount = this.oldOptionsScrollAmount + (this.clickY - mouseY) * (1 / scrollBarHeightPercent) * -1;
			    this.onScrollOptions();
            }
		} else {
            // After release, the drag start is forgotten, so the next drag begins from the current
            // amount.
            this.oldOptionsScrollAmount = null;
        }
    }

    /**
     * This mirrors drawOptionsScrollBar for the page list, with the bar at the list column's right
     * edge. The list is centred only when it is shorter than the region, which is the only case in
     * which no bar is drawn.
     */
    protected void drawPagesListScrollBar(int mouseX, int mouseY) {
        float totalPagesListHeight = this.getTotalPagesListHeight();
        float scrollBarHeightPercent = this.pagesListScrollRegionHeight / totalPagesListHeight;
        if (scrollBarHeightPercent > 1) {
            return;
        }

        GL11.glDisable(GL11.GL_TEXTURE_2D);

        int scrollBarX = this.pagesListWidth - 6;
        int scrollBarHeightPx = (int) (scrollBarHeightPercent * this.pagesListScrollRegionHeight);
        if (scrollBarHeightPx < 32) {
            scrollBarHeightPx = 32;
        }
        float scrollPercent = this.pagesListScrollAmount / (totalPagesListHeight - this.pagesListScrollRegionHeight);

		int scrollBarY = (int) (this.top + (this.pagesListScrollRegionHeight - scrollBarHeightPx) * scrollPercent);

        Tessellator t = Tessellator.instance;
        t.startDrawingQuads();
        t.setColorOpaque(0, 0, 0);
        t.drawRectangle(scrollBarX, this.top, 6, this.pagesListScrollRegionHeight);
        t.setColorRGBA_I(0x808080, 255);
        t.drawRectangle(scrollBarX, scrollBarY, 6, scrollBarHeightPx);
        t.setColorRGBA_I(0xC0C0C0, 255);
        t.drawRectangle(scrollBarX + 1, scrollBarY, 5, scrollBarHeightPx - 1);
        t.draw();

        GL11.glEnable(GL11.GL_TEXTURE_2D);

        if (this.clickX != null && this.clickY != null) {
            if (this.clickX >= scrollBarX && this.clickY >= this.top && this.clickX <= scrollBarX + 6 && this.clickY < this.bottom) {
                if (this.oldPagesListScrollAmount == null) {
                    this.oldPagesListScrollAmount = this.pagesListScrollAmount;
                }
                this.pagesListScrollAmount = this.oldPagesListScrollAmount + (this.clickY - mouseY) * (1 / scrollBarHeightPercent) * -1;
			    this.onScrollPagesList();
            }
		} else {
            this.oldPagesListScrollAmount = null;
        }
    }

    @Override
    public void mouseClicked(int mx, int my, int buttonNum) {
        // In capture mode, any mouse button becomes the binding and the click stops here, so it
        // does not also press a button or component.
        if (pickingKeyBinding != null && pickingKeyBindingComponent != null) {
            pickingKeyBinding.bind(InputDevice.mouse, buttonNum);
            pickingKeyBindingComponent.update();
            pickingKeyBinding = null;
            pickingKeyBindingComponent = null;
            return;
        }
        super.mouseClicked(mx, my, buttonNum);

        int left = this.pagesListWidth + SEPARATOR_WIDTH + PADDING;
        // A click right of the separator goes to the page column. Each component's x test also
        // requires the click to fall past the padding.
        if (mx >= this.pagesListWidth + SEPARATOR_WIDTH && my >= this.top && my <= this.bottom) {
            int componentY = this.top - (int) this.optionsScrollAmount;
            for (OptionsComponent component : this.selectedPage.getComponents()) {
                // The bounds are inclusive at both ends, so a click on the shared boundary pixel
                // goes to the upper component, because the first match breaks the loop.
                if (mx >= left && mx <= left + this.pageWidth - PADDING && my >= componentY && my <= componentY + component.getHeight()) {
                    component.onMouseClick(buttonNum, left, componentY, this.pageWidth - PADDING, mx - left, my - componentY);
                    this.clickedComponent = component;
                    this.clickedComponentY = componentY;
                    break;
                }

                componentY += component.getHeight();
            }
        } else if (mx >= 0 && mx <= this.pagesListWidth && my >= this.top && my <= this.bottom) {
            int pagesListHeight = this.getTotalPagesListHeight();
            int pagesListY = this.top - (int) this.pagesListScrollAmount;
            if (pagesListHeight < this.bottom - this.top) {
                pagesListY = this.top + ((this.bottom - this.top) - pagesListHeight) / 2;
            }
            for (OptionsPage page : OptionsPageRegistry.getInstance().getPages()) {
                // Choosing a page resets the option scroll to 0 and rebuilds that page's
                // components. Clicking the page that is already selected rebuilds it too.
                if (mx >= 0 && mx <= this.pagesListWidth && my >= pagesListY && my <= pagesListY + PAGE_BUTTON_HEIGHT) {
                    this.optionsScrollAmount = 0;
                    this.selectedPage = page;
                    this.selectedPage.initComponents(this.mc);
                    this.mc.sndManager.playSound("random.click", SoundCategory.GUI_SOUNDS, 1.0F, 1.0F);
                    this.mc.texturePackList.refreshIfReady();
                    break;
                }

                pagesListY += PAGE_BUTTON_HEIGHT;
            }
        }

        // The press position is stored even for clicks that hit nothing, which is how a press in a
        // scrollbar column starts a drag.
        this.clickX = mx;
        this.clickY = my;
    }

    @Override
    public void mouseReleased(int mx, int my, int buttonNum) {
        // Releases are ignored while capture is active.
        if (pickingKeyBinding != null && pickingKeyBindingComponent != null) {
            return;
        }
        super.mouseReleased(mx, my, buttonNum);

        int left = this.pagesListWidth + SEPARATOR_WIDTH + PADDING;
        if (my >= this.top && my <= this.bottom) {
            if (this.clickedComponent != null) {
                // A negative buttonNum is handled as a move. The pressed component gets
                // onMouseMove and keeps the press, while a real release delivers onMouseRelease
                // and ends it.
                if (buttonNum >= 0) {
                    this.clickedComponent.onMouseRelease(buttonNum, left, this.clickedComponentY, this.pageWidth - PADDING, mx - left, my - this.clickedComponentY);
                    this.clickedComponent = null;
                } else {
                    this.clickedComponent.onMouseMove(left, this.clickedComponentY, this.pageWidth - PADDING, mx - left, my - this.clickedComponentY);
                }
            }
        }

        // Only a real release ends a scrollbar drag. Move events keep clickX and clickY.
        if (buttonNum >= 0) {
            this.clickX = null;
            this.clickY = null;
        }
    }

    @Override
    public void renderBackground() {
        super.renderBackground();

        // Without a world, the darkened tiled texture is drawn behind the page area and again
        // behind the list. Each column's V is shifted by its own scroll amount divided by 32, so
        // the pattern moves with that column's content.
        if (this.mc.theWorld == null) {
            Tessellator tessellator = Tessellator.instance;
            this.mc.textureManager.loadTexture("/assets/minecraft/textures/gui/background.png").bind();
            GL11.glColor4f(1, 1, 1, 1);
            float scale = 32.0F;
            tessellator.startDrawingQuads();
            tessellator.setColorOpaque_I(0x202020);
            // The texture repeats every 32 pixels, so for example a scroll of 64 shifts V by
            // exactly 2 tiles.
            tessellator.addVertexWithUV(0.0D, (double) this.bottom, 0.0D, 0.0D, (this.bottom + (int) this.optionsScrollAmount) / scale);
            tessellator.addVertexWithUV((double) this.width, (double) this.bottom, 0.0D, this.width / scale, (this.bottom + (int) this.optionsScrollAmount) / scale);
            tessellator.addVertexWithUV((double) this.width, (double) this.top, 0.0D, this.width / scale, (this.top + (int) this.optionsScrollAmount) / scale);
            tessellator.addVertexWithUV(0.0D, (double) this.top, 0.0D, 0.0D, (this.top + (int) this.optionsScrollAmount) / scale);

            tessellator.addVertexWithUV(0.0D, (double) this.bottom, 0.0D, 0.0D, (this.bottom + (int) this.pagesListScrollAmount) / scale);
            tessellator.addVertexWithUV((double) this.pagesListWidth, (double) this.bottom, 0.0D, this.pagesListWidth / scale, (this.bottom + (int) this.pagesListScrollAmount) / scale);
            tessellator.addVertexWithUV((double) this.pagesListWidth, (double) this.top, 0.0D, this.pagesListWidth / scale, (this.top + (int) this.pagesListScrollAmount) / scale);
            tessellator.addVertexWithUV(0.0D, (double) this.top, 0.0D, 0.0D, (this.top + (int) this.pagesListScrollAmount) / scale);
            tessellator.draw();
        } else {
            // With a world loaded, the header, footer and separator get flat rectangles of one
            // fixed colour instead of texture.
            this.drawRect(0, 0, this.width, this.top, 1593835520);
            this.drawRect(0, this.bottom, this.width, this.height, 1593835520);
            this.drawRect(this.pagesListWidth, this.top, this.pagesListWidth + SEPARATOR_WIDTH, this.bottom, 1593835520);
        }
    }

    /**
     * The texture is drawn at 0x404040, lighter than the 0x202020 behind the columns. UVs are
     * taken from screen position divided by 32, so its tiles line up with that backdrop. Nothing
     * is drawn while a world is loaded.
     */
    private void overlayBackground(int minX, int maxX, int minY, int maxY) {
        if (this.mc.theWorld == null) {
            Tessellator tessellator = Tessellator.instance;
            this.mc.textureManager.loadTexture("/assets/minecraft/textures/gui/background.png").bind();
            GL11.glColor4f(1, 1, 1, 1);
            float scale = 32.0F;
            tessellator.startDrawingQuads();
            tessellator.setColorOpaque_I(0x404040);
            tessellator.addVertexWithUV(minX, maxY, 0.0D, minX / scale, maxY / scale);
            tessellator.addVertexWithUV(maxX, maxY, 0.0D, maxX / scale, maxY / scale);
            tessellator.setColorOpaque_I(0x404040);
            tessellator.addVertexWithUV(maxX, minY, 0.0D, maxX / scale, minY / scale);
            tessellator.addVertexWithUV(minX, minY, 0.0D, minX / scale, minY / scale);
            tessellator.draw();
        }
    }
}
