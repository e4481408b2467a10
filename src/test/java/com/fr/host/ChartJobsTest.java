/*
 * Drives the chart engine through ChartHost the way the host does: it reads CSV text into
 * ChartData, loads providers and presets, saves charts to XML and loads them back, renders to JSON
 * and PNG, and lays out plot glyphs. Two CSV texts feed the tests: POINTS has series, x, y and
 * size, and GRID has series, category and value. The helpers data, layout and bubbles turn text
 * into chart data, run the render steps up to layout, and collect the laid-out bubble points for
 * checks on positions, radii and shapes.
 */
package com.fr.host;

import com.fr.base.chart.chartdata.ChartData;
import com.fr.chart.base.AttrAlpha;
import com.fr.chart.chartattr.Chart;
import com.fr.chart.chartglyph.ConditionAttr;
import com.fr.chart.chartglyph.PlotGlyph;
import com.fr.chart.fun.IndependentChartProvider;
import com.fr.data.condition.CommonCondition;
import com.fr.general.Inter;
import com.fr.json.JSONObject;
import com.fr.plugin.chart.attr.MarkerType;
import com.fr.plugin.chart.attr.axis.AxisTickLineType;
import com.fr.plugin.chart.base.AttrLabel;
import com.fr.plugin.chart.base.VanChartAttrLine;
import com.fr.plugin.chart.base.VanChartAttrMarker;
import com.fr.plugin.chart.bubble.VanChartBubbleDataPoint;
import com.fr.plugin.chart.bubble.VanChartBubblePlot;
import com.fr.plugin.chart.bubble.attr.VanChartAttrBubble;
import com.fr.plugin.chart.range.LegendType;
import com.fr.plugin.chart.scatter.VanChartScatterLegend;
import com.fr.plugin.chart.scatter.VanChartScatterPlot;
import com.fr.plugin.chart.scatter.attr.ScatterAttrTooltip;
import com.fr.plugin.chart.vanchart.VanChart;
import com.fr.stable.xml.XMLableReader;
import org.json.JSONArray;
import org.junit.Test;

import javax.imageio.ImageIO;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The chart engine's jobs, run as the host's part runs them.
 */
public class ChartJobsTest {

    /**
     * Six points in two series. North's second row has no size and South's second row has a
     * negative size, so the tests can check missing and negative handling; absolute sizes run from
     * 10 to 80.
     */
    static final String POINTS = "series,x,y,size\nNorth,10,20,30\nNorth,40,35,\nNorth,55,80,60\n"
            + "South,25,60,80\nSouth,70,15,-10\nSouth,90,45,20\n";
    /**
     * Two series over four categories, with A's c3 value left empty; the largest value is 45 and
     * the smallest is 5.
     */
    static final String GRID = "series,category,value\nA,c1,30\nA,c2,12\nA,c3,\nA,c4,45\n"
            + "B,c1,20\nB,c2,8\nB,c3,25\nB,c4,5\n";

    static ChartData data(String csv) throws Exception {
        // Writes the text to a temporary UTF-8 file, deleted when the JVM exits, because readCSV
        // takes a File.
        File file = File.createTempFile("data", ".csv");
        file.deleteOnExit();
        Files.write(file.toPath(), csv.getBytes(StandardCharsets.UTF_8));
        return ChartHost.readCSV(file);
    }

    /** The host's render steps up to the layout, for a look at the laid-out points. */
    static PlotGlyph layout(Chart chart, ChartData data) throws Exception {
        PlotGlyph glyph = chart.getPlot().createPlotGlyph(data);
        // Fixed 800 by 520 bounds, the same box the force-bubble test checks containment against.
        glyph.setBounds(new Rectangle2D.Double(0, 0, 800, 520));
        glyph.layoutDataSeriesGlyph(96);
        return glyph;
    }

    /**
     * Flattens the points in series order and then point order, so POINTS gives North's three
     * points at indexes 0 to 2 and South's at 3 to 5.
     */
    static List<VanChartBubbleDataPoint> bubbles(PlotGlyph glyph) {
        List<VanChartBubbleDataPoint> points = new ArrayList<VanChartBubbleDataPoint>();
        for (int i = 0; i < glyph.getSeriesSize(); i++) {
            for (int j = 0; j < glyph.getSeries(i).getDataPointCount(); j++) {
                // The cast holds only for plots whose points are VanChartBubbleDataPoint; every
                // caller here passes a Bubble preset.
                points.add((VanChartBubbleDataPoint) glyph.getSeries(i).getDataPoint(j));
            }
        }
        return points;
    }

    @Test
    public void chartTypesGiveTheirPresetsWithDefaultConditions() throws Exception {
        List<String> names = new ArrayList<String>();
        for (IndependentChartProvider provider : ChartHost.loadProviders()) {
            // Each entry joins the localised chart name with its preset count, so the order of the
            // providers is checked as well.
            names.add(Inter.getLocText(provider.getChartName()) + provider.getChartTypes().length);
        }
        assertEquals("[Scatter2, Bubble3]", names.toString());

        Chart scatter = ChartHost.loadChart("scatter", "0");
        ConditionAttr attr = scatter.getPlot().getConditionCollection().getDefaultAttr();
        // Scatter preset 0 gets a scatter tooltip and an alpha attribute in its default condition.
        assertTrue(attr.getExisted(ScatterAttrTooltip.class) != null && attr.getExisted(AttrAlpha.class) != null);
        // Its marker is MARKER_NULL and its line width is 0, which are the values the scatter
        // series pane shows for a new plot.
        assertEquals(MarkerType.MARKER_NULL, ((VanChartAttrMarker) attr.getExisted(VanChartAttrMarker.class)).getMarkerType());
        assertEquals(0, ((VanChartAttrLine) attr.getExisted(VanChartAttrLine.class)).getLineWidth());
        assertEquals(LegendType.ORDINARY, ((VanChartScatterLegend) scatter.getPlot().getLegend()).getLegendType());
        // Preset 1, the large-data scatter, starts with a gradual legend.
        assertEquals(LegendType.GRADUAL, ((VanChartScatterLegend) ChartHost.loadChart("Scatter", "1").getPlot().getLegend()).getLegendType());
        assertEquals(1, ChartHost.loadChart("Bubble", "2").getDataProcessor().getMark());

        // Bubble preset 1 is the force bubble: it has a default label, no x tick lines, and a y
        // axis with neither labels nor main grid.
        VanChartBubblePlot force = (VanChartBubblePlot) ChartHost.loadChart("Bubble", "1").getPlot();
        assertTrue(force.isForceBubble() && force.getConditionCollection().getDefaultAttr().getExisted(AttrLabel.class) != null);
        assertEquals(AxisTickLineType.TICK_LINE_NONE, force.getDefaultXAxis().getMainTickLine());
        // assertFalse on an "or" requires both parts to be false: the labels are hidden and the
        // grid style is 0.
        assertFalse(force.getDefaultYAxis().isShowAxisLabel() || force.getDefaultYAxis().getMainGridStyle() != 0);
    }

    @Test
    public void savedChartsLoadBackEqual() throws Exception {
        // Collects every preset of every provider, cloned so the round trip cannot alter the
        // providers' own presets.
        List<Chart> charts = new ArrayList<Chart>();
        for (IndependentChartProvider provider : ChartHost.loadProviders()) {
            for (Chart preset : provider.getChartTypes()) {
                charts.add((Chart) preset.clone());
            }
        }
        // One more chart, made from the force bubble with a section legend and animation on, so
        // the round trip also covers a non-default legend type and a VanChart switch.
        Chart section = ChartHost.loadChart("Bubble", "1");
        ((VanChartScatterLegend) section.getPlot().getLegend()).setLegendType(LegendType.SECTION);
        ((VanChart) section).setAnimation(true);
        charts.add(section);
        for (Chart chart : charts) {
            String xml = ChartHost.toXML(chart);
            // Reads the saved XML back through Chart.readChart from an in-memory reader.
            Chart loaded = Chart.readChart(XMLableReader.createXMLableReader(new StringReader(xml)));
            // The conditions and the legend are compared as objects and the legend type
            // separately, and finally the reloaded chart must write exactly the same XML.
            assertEquals(chart.getPlot().getConditionCollection(), loaded.getPlot().getConditionCollection());
            assertEquals(chart.getPlot().getLegend(), loaded.getPlot().getLegend());
            assertEquals(((VanChartScatterLegend) chart.getPlot().getLegend()).getLegendType(),
                    ((VanChartScatterLegend) loaded.getPlot().getLegend()).getLegendType());
            assertEquals(xml, ChartHost.toXML(loaded));
        }
        // The extra chart's XML must carry the section legend element, the force flag and the
        // animation switch written by VanChart.
        assertTrue(ChartHost.toXML(section).contains("<SectionLegend>") && ChartHost.toXML(section).contains("forceBubble=\"true\"")
                && ChartHost.toXML(section).contains("animation=\"true\""));
    }

    @Test
    public void scatterGivesSeriesPointsAxesAndImage() throws Exception {
        File png = File.createTempFile("scatter", ".png");
        png.deleteOnExit();
        Chart chart = ChartHost.loadChart("Scatter", "0");
        ((VanChartScatterPlot) chart.getPlot()).getDefaultXAxis().setShowAxisLabel(false);
        // With the x labels hidden, render returns the chart's JSON and writes the image to png,
        // which is then checked for a blank strip below the plot.
        JSONObject json = ChartHost.render(chart, data(POINTS), png);
        assertEquals("scatter", json.getString("chartType"));
        JSONArray series = json.getJSONArray("series");
        assertEquals("North", series.getJSONObject(0).getString("name"));
        // North's second point, the one with no size: its size is written as "-" while its x is
        // still 40.
        org.json.JSONObject missing = series.getJSONObject(0).getJSONArray("data").getJSONObject(1);
        assertEquals("-", missing.get("size"));
        assertEquals(40, missing.getInt("x"));
        // South keeps all three of its points, including the one with a negative size.
        assertEquals(3, series.getJSONObject(1).getJSONArray("data").length());
        // Scatter defaults in the JSON: full opacity, a tooltip formatter, the NullMarker symbol
        // and no line.
        assertEquals(1, json.getJSONObject("plotOptions").getDouble("fillColorOpacity"), 0);
        assertTrue(json.getJSONObject("plotOptions").getJSONObject("tooltip").has("formatter"));
        assertEquals("NullMarker", json.getJSONObject("plotOptions").getJSONObject("marker").getString("symbol"));
        assertEquals(0, json.getJSONObject("plotOptions").getInt("lineWidth"));
        assertFalse(json.getJSONObject("xAxis").getBoolean("showAxisLabel"));
        assertEquals(1, json.getJSONObject("yAxis").getInt("mainGridStyle"));
        // The axis ranges cover every x value from 10 to 90 and every y value from 15 to 80.
        assertTrue(json.getJSONObject("xAxis").getDouble("min") <= 10 && json.getJSONObject("xAxis").getDouble("max") >= 90);
        assertTrue(json.getJSONObject("yAxis").getDouble("min") <= 15 && json.getJSONObject("yAxis").getDouble("max") >= 80);

        BufferedImage image = ImageIO.read(png);
        // A main grid line of the x axis at its first tick after the minimum; no x labels below the plot.
        assertEquals(0xE2E2E2, image.getRGB(188, 300) & 0xFFFFFF);
        // Checked pixel by pixel with the alpha masked off, because getRGB returns ARGB.
        for (int x = 45; x < 790; x++) {
            for (int y = 496; y < 512; y++) {
                assertEquals(0xFFFFFF, image.getRGB(x, y) & 0xFFFFFF);
            }
        }
        // Each point's centre from this separate layout must be non-white in the rendered image,
        // so the rendered points sit where this layout puts them.
        PlotGlyph glyph = layout(ChartHost.loadChart("Scatter", "0"), data(POINTS));
        for (int i = 0; i < glyph.getSeriesSize(); i++) {
            for (int j = 0; j < glyph.getSeries(i).getDataPointCount(); j++) {
                Rectangle2D box = glyph.getSeries(i).getDataPoint(j).getShape().getBounds2D();
                // Only the centre pixel is sampled, so a marker of any shape passes as long as it
                // covers its centre.
                assertNotEquals(0xFFFFFF, image.getRGB((int) box.getCenterX(), (int) box.getCenterY()) & 0xFFFFFF);
            }
        }
    }

    @Test
    public void bubbleRadiiFollowTheSizeAndNegativesCanBeHidden() throws Exception {
        Chart chart = ChartHost.loadChart("Bubble", "0");
        List<VanChartBubbleDataPoint> points = bubbles(layout(chart, data(POINTS)));
        // Points with a null size are left out of the minimum and maximum.
        double smallest = Double.MAX_VALUE, largest = 0;
        for (VanChartBubbleDataPoint point : points) {
            if (!point.isSizeIsNull()) {
                smallest = Math.min(smallest, point.getRadius());
                largest = Math.max(largest, point.getRadius());
            }
        }
        // |size| from 10 to 80 spans the default diameters 12 to 60; 30 lies between by square root.
        assertEquals(6, smallest, 1e-9);
        assertEquals(30, largest, 1e-9);
        // Worked check: point 0 has size 30, so its radius is 6 + 24 × (√30 − √10) / (√80 − √10) =
        // 6 + 24 × 0.400, about 15.6.
        assertEquals(6 + 24 * (Math.sqrt(30) - Math.sqrt(10)) / (Math.sqrt(80) - Math.sqrt(10)), points.get(0).getRadius(), 1e-9);
        // Point 4 has size −10. Negatives are shown by default, so it has a shape, and its
        // absolute size of 10 is what gives the smallest radius, 6.
        assertTrue(points.get(4).getShape() != null);

        VanChartAttrBubble attr = (VanChartAttrBubble) chart.getPlot().getConditionCollection().getDefaultAttr().getExisted(VanChartAttrBubble.class);
        // Turning displayNegative off must show in the JSON options and also in the layout, where
        // point 4 then has no shape.
        attr.setDisplayNegative(false);
        JSONObject json = ChartHost.render(chart, data(POINTS), null);
        org.json.JSONObject options = json.getJSONObject("plotOptions");
        assertFalse(options.getBoolean("force") || options.getBoolean("displayNegative"));
        // maxSize 60 is the default largest diameter, twice the largest radius of 30.
        assertEquals(60, options.getInt("maxSize"));
        assertTrue(options.has("minSize") && options.has("sizeBy") && options.has("shadow"));
        assertNull(bubbles(layout(chart, data(POINTS))).get(4).getShape());

        // All sizes above 100: the smallest still gets the minimum radius, in the chart's range and in a series' own.
        ConditionAttr seriesB = new ConditionAttr();
        seriesB.setCondition(new CommonCondition("SeriesName", CommonCondition.EQUALS, "B"));
        seriesB.addDataSeriesCondition(new VanChartAttrBubble());
        // The condition matches series B by name and carries a fresh VanChartAttrBubble.
        chart.getPlot().getConditionCollection().addConditionAttr(seriesB);
        List<VanChartBubbleDataPoint> big = bubbles(layout(chart, data("series,x,y,size\nA,1,2,200\nA,2,3,800\nB,1,2,300\nB,2,3,900\n")));
        // A (200 and 800) and B (300 and 900) each map their smaller size to 6 and their larger to
        // 30; the four radii are compared as one string.
        assertEquals("6.0 30.0 6.0 30.0", big.get(0).getRadius() + " " + big.get(1).getRadius() + " " + big.get(2).getRadius() + " " + big.get(3).getRadius());
    }

    @Test
    public void forceBubblesPackWithoutOverlapInsideTheArea() throws Exception {
        Chart chart = ChartHost.loadChart("Bubble", "1");
        // The force bubble uses GRID's category data, and its JSON has neither axis.
        JSONObject json = ChartHost.render(chart, data(GRID), null);
        assertFalse(json.has("xAxis") || json.has("yAxis"));
        List<VanChartBubbleDataPoint> points = bubbles(layout(chart, data(GRID)));
        // A's c3 value is empty, so that point has no shape and is removed before the checks,
        // which moves every later index down by one.
        assertNull(points.get(2).getShape());
        points.remove(2);
        for (VanChartBubbleDataPoint a : points) {
            Rectangle2D box = a.getShape().getBounds2D();
            // Each bubble's bounding box must lie entirely inside the 800 by 520 area given to
            // layout.
            assertTrue(new Rectangle2D.Double(0, 0, 800, 520).contains(box));
            for (VanChartBubbleDataPoint b : points) {
                if (a != b) {
                    double distance = Math.hypot(a.getPosX() - b.getPosX(), a.getPosY() - b.getPosY());
                    // Centres must be at least the sum of the two radii apart, allowing 0.5 pixel
                    // of overlap.
                    assertTrue(distance >= a.getRadius() + b.getRadius() - 0.5);
                }
            }
        }
        // The label of the largest bubble fits; that of the smallest (value 5) is dropped.
        assertFalse(points.get(2).getDataLabel().getBounds().isEmpty());
        // After the removal, index 2 is A's c4 (45) and index 6 is B's c4 (5).
        assertTrue(points.get(6).getDataLabel().getBounds().isEmpty());
    }
}
