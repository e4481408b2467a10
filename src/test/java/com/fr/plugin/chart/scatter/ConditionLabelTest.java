/*
 * Covers conditional styling and labels of scatter points. The helpers write six fixed CSV rows
 * and add condition attributes to the plot. Tests save and reload the chart, render it, and check
 * the JSON options and exact pixel colours in the PNG. Smaller tests call point and content
 * methods directly: toResult's column lookup, the formatter text and the two-font label drawing.
 */
package com.fr.plugin.chart.scatter;

import com.fr.base.background.ColorBackground;
import com.fr.chart.base.*;
import com.fr.chart.chartattr.Chart;
import com.fr.chart.chartglyph.*;
import com.fr.data.condition.CommonCondition;
import com.fr.host.ChartHost;
import com.fr.plugin.chart.attr.*;
import com.fr.plugin.chart.base.*;
import com.fr.plugin.chart.bubble.VanChartBubbleDataPoint;
import com.fr.plugin.chart.scatter.attr.*;
import org.json.JSONObject;
import org.junit.Test;

import javax.imageio.ImageIO;
import java.awt.*;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.*;

import static org.junit.Assert.*;

public class ConditionLabelTest {

    /**
     * Makes an empty file named cl_ plus the suffix in the system temp folder.
     */
    private static File tmp(String type) throws Exception {
        return File.createTempFile("cl_", type);
    }

    private static JSONObject render(Chart chart, File png) throws Exception {
        File csv = tmp(".csv");
        // North has sizes 30, none and 70, and South 80, -10 and 20; only 70 and 80 pass the Size
        // > 50 condition below.
        Files.write(csv.toPath(), ("series,x,y,size\nNorth,10,20,30\nNorth,40,35,\nNorth,60,50,70\n"
                + "South,25,60,80\nSouth,70,15,-10\nSouth,45,40,20\n").getBytes());
        return ChartHost.render(chart, ChartHost.readCSV(csv), png);
    }

    /**
     * Adds one condition whose first attribute is always a background of the given colour,
     * followed by attrs in order. The order of calls is the order of conditions in the plot's
     * collection.
     */
    private static void condition(Chart chart, String column, int op, Object value, Color color, DataSeriesCondition... attrs) {
        ConditionAttr attr = new ConditionAttr();
        attr.setCondition(new CommonCondition(column, op, value));
        attr.addDataSeriesCondition(new AttrBackground(ColorBackground.getInstance(color)));
        for (DataSeriesCondition c : attrs) {
            attr.addDataSeriesCondition(c);
        }
        chart.getPlot().getConditionCollection().addConditionAttr(attr);
    }

    /**
     * Only the column is varied; operator and value stay 0.
     */
    private static Object result(VanChartScatterDataPoint p, String column) {
        return p.toResult(new CommonCondition(column, 0, 0));
    }

    @Test
    public void savedConditionsReachMatchingPoints() throws Exception {
        Chart chart = ChartHost.loadChart("Scatter", "0");
        AttrAlpha alpha = new AttrAlpha();
        alpha.setAlpha(0.4f);
        VanChartAttrMarker marker = new VanChartAttrMarker();
        marker.setMarkerType(MarkerType.MARKER_SQUARE);
        marker.setRadius(12);
        condition(chart, "Size", CommonCondition.GREATER, 50, Color.RED, alpha, marker);
        VanChartAttrLine line = new VanChartAttrLine();
        line.setLineWidth(0);
        // An image marker of 20 x 10: a 4 x 2 picture, green on its left half and magenta on its right.
        BufferedImage picture = new BufferedImage(4, 2, BufferedImage.TYPE_INT_RGB);
        picture.setRGB(0, 0, 4, 2, new int[]{0xC800, 0xC800, 0xC800C8, 0xC800C8, 0xC800, 0xC800, 0xC800C8, 0xC800C8}, 0, 4);
        java.io.ByteArrayOutputStream data = new java.io.ByteArrayOutputStream();
        ImageIO.write(picture, "png", data);
        VanChartAttrMarker imageMarker = (VanChartAttrMarker) com.fr.stable.xml.XMLableReader.createXMLableReader(new java.io.StringReader(
                "<VanChartAttrMarker><Attr markerType=\"SquareMarker\" isCommon=\"false\" width=\"20\" height=\"10\" image=\""
                        + Base64.getEncoder().encodeToString(data.toByteArray()) + "\"/></VanChartAttrMarker>")).readXMLObject(new VanChartAttrMarker());
        // South gets blue, a line width of 0 and the picture marker. Its point of size 80 is also
        // caught by the Size condition.
        condition(chart, "SeriesName", CommonCondition.EQUALS, "South", Color.BLUE, line, imageMarker);
        ((VanChartAttrLine) chart.getPlot().getConditionCollection().getDefaultAttr().getExisted(VanChartAttrLine.class)).setLineWidth(2);
        File xml = tmp(".xml"), png = tmp(".png");
        Files.write(xml.toPath(), ChartHost.toXML(chart).getBytes());
        Chart loaded = ChartHost.loadChart("Scatter", xml.getPath());
        // Condition collections must compare equal after the XML round trip, so the attributes
        // keep their values through toXML and loadChart.
        assertEquals(chart.getPlot().getConditionCollection(), loaded.getPlot().getConditionCollection());
        JSONObject json = render(loaded, png);
        assertEquals(2, json.getJSONObject("plotOptions").getInt("lineWidth"));
        JSONObject south = json.getJSONArray("series").getJSONObject(1);
        assertEquals(0, south.getInt("lineWidth"));
        assertEquals(20, south.getJSONObject("marker").getInt("width"));
        assertEquals(10, south.getJSONObject("marker").getInt("height"));
        assertTrue(south.getJSONObject("marker").getString("image").startsWith("data:image/png;base64,"));
        assertEquals("rgb(0,0,255)", south.getString("color"));
        // South's first point, size 80, takes the Size condition's red and square marker, while
        // the series itself stays blue.
        JSONObject big = south.getJSONArray("data").getJSONObject(0);
        assertEquals("rgb(255,0,0)", big.getString("color"));
        assertEquals("SquareMarker", big.getJSONObject("marker").getString("symbol"));
        BufferedImage image = ImageIO.read(png);
        // Alpha is masked off, so only exact RGB matches count. 0xff9999 is red at alpha 0.4 over
        // white: 0.6 x 255 = 153 = 0x99.
        int pale = 0, green = 0, magenta = 0, northLine = 0;
        for (int rgb : image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth())) {
            pale += (rgb & 0xffffff) == 0xff9999 ? 1 : 0;
            green += (rgb & 0xffffff) == 0xC800 ? 1 : 0;
            magenta += (rgb & 0xffffff) == 0xC800C8 ? 1 : 0;
            northLine += (rgb & 0xffffff) == (ChartConstants.MAP_COLOR_ARRAY[0].getRGB() & 0xffffff) ? 1 : 0;
        }
        // The green and magenta counts of 200 come from two South points drawing the 20 x 10
        // picture, each 100 green and 100 magenta pixels.
        assertTrue(pale > 900);
        // Two South points show the picture at 20 x 10; North's points are joined by a line of width 2.
        assertEquals(Arrays.asList(200, 200), Arrays.asList(green, magenta));
        assertTrue(northLine + "", northLine > 500);
    }

    @Test
    public void labelsFollowFieldsAndNoneOnLargeData() throws Exception {
        // Variant "1" of the scatter chart must draw no labels at all, so its PNGs with labels on
        // and off are the same bytes. Variant "0" must differ.
        for (boolean large : new boolean[]{false, true}) {
            Chart chart = ChartHost.loadChart("Scatter", large ? "1" : "0");
            ScatterAttrLabel label = new ScatterAttrLabel();
            label.setEnable(true);
            ((ScatterAttrTooltipContent) label.getContent()).getXFormat().setEnable(false);
            chart.getPlot().getConditionCollection().getDefaultAttr().addDataSeriesCondition(label);
            File shown = tmp(".png"), hidden = tmp(".png");
            String options = render(chart, shown).getJSONObject("plotOptions").toString();
            label.setEnable(false);
            render(chart, hidden);
            assertEquals(large, Arrays.equals(Files.readAllBytes(shown.toPath()), Files.readAllBytes(hidden.toPath())));
            assertEquals(!large, options.contains("\"identifier\":\"${Y}${SIZE}\""));
        }
    }

    @Test
    public void toResultMapsConditionColumns() {
        // SERIES_INDEX is the series index plus one: 1 gives 2. X is the category "25" read as a
        // number, compared as a long since its boxed type may vary.
        VanChartBubbleDataPoint p = new VanChartBubbleDataPoint();
        p.setSeriesIndex(1);
        p.setValue(60);
        p.setSizeValue(80);
        p.setCategoryName("25");
        assertEquals(Arrays.asList(80.0, 60.0, 25L, 2), Arrays.asList(result(p, "Size"), result(p, "Y"),
                ((Number) result(p, "X")).longValue(), result(p, "SERIES_INDEX")));
        // With force bubble set, VALUE gives the y value 60.0 and Category gives the text "25".
        p.setForceBubble(true);
        assertEquals(Arrays.asList(60.0, "25"), Arrays.asList(result(p, "VALUE"), result(p, "Category")));
    }

    @Test
    public void formatterFunctionFollowsEnabledFields() {
        AttrTooltipContent content = new AttrTooltipContent();
        content.getCategoryFormat().setEnable(true);
        // The category and value fields are both on, and are joined with + in that order;
        // disabling value drops it.
        assertEquals("function(){ return this.category+this.value;}", content.getFormatterTextFromCommon());
        content.getValueFormat().setEnable(false);
        assertEquals("function(){ return this.category;}", content.getFormatterTextFromCommon());
    }

    @Test
    public void labelDrawnInTwoFonts() {
        VanChartScatterDataPoint p = new VanChartScatterDataPoint();
        p.setSeriesName("S");
        p.setCategoryName("0");
        p.setLabel(new ScatterAttrLabel());
        p.getLabel().getContent().getSeriesFormat().setEnable(true);
        final ArrayList<String> drawn = new ArrayList<>();
        // draw is overridden to record each piece's text and font style instead of painting, so a
        // null Graphics is never used.
        p.setDataLabel(new TextGlyph("S (0, 0, 0)", null) {
            public void draw(Graphics g, int angle) {
                drawn.add(getText() + getTextAttr().getFRFont().getStyle());
            }
        });
        p.drawAutoFontLabelText(null, 0);
        // "S (0, 0, 0)" is split at the space: the series name is drawn with style 1 (Font.BOLD)
        // and the rest with style 0 (Font.PLAIN).
        assertEquals(Arrays.asList("S1", "(0, 0, 0)0"), drawn);
    }
}
