/*
 * Checks the scatter plot's range legend in gradual and section modes. Each test sets options on
 * the legend taken from the chart, then renders CSV rows through ChartHost into JSON and a PNG.
 * The render helper records the CSS colours found in the image and the size of every point in the
 * JSON. JUnit makes a new instance for each test, so chart, legend and both collections start
 * fresh per test but build up across renders within one test.
 */
package com.fr.plugin.chart.range;

import com.fr.base.CoreDecimalFormat;
import com.fr.base.Formula;
import com.fr.chart.base.AreaColor;
import com.fr.chart.chartattr.Chart;
import com.fr.general.data.MOD_COLUMN_ROW;
import com.fr.host.ChartHost;
import com.fr.plugin.chart.range.glyph.GradualColorDist;
import com.fr.plugin.chart.scatter.VanChartScatterLegend;
import com.fr.script.Calculator;
import com.fr.stable.StableUtils;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.io.File;
import java.nio.file.Files;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import static com.fr.plugin.chart.attr.VanChartAttrHelper.roundValue;
import static org.junit.Assert.assertEquals;

public class RangeLegendTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    private final Chart chart = ChartHost.loadChart("Scatter", "0");
    private final VanChartScatterLegend legend = (VanChartScatterLegend) chart.getPlot().getLegend();
    private final HashSet<String> painted = new HashSet<>();
    private final ArrayList<Object> shown = new ArrayList<>();

    /**
     * Declares Exception so the field initializers may call methods that throw checked exceptions;
     * Java allows that only when every constructor declares them.
     */
    public RangeLegendTest() throws Exception {
    }

    /** Renders CSV rows; keeps the sizes shown and the plot's colours. */
    private JSONObject render(LegendType type, String... rows) throws Exception {
        legend.setLegendType(type);
        // Both files come from the TemporaryFolder rule, which removes them after the test.
        File csv = dir.newFile(), png = dir.newFile();
        // Each row is series,x,y,size; a row ending in a comma gives a point with no size.
        Files.write(csv.toPath(), ("series,x,y,size\n" + String.join("\n", rows)).getBytes("UTF-8"));
        JSONObject json = ChartHost.render(chart, ChartHost.readCSV(csv), png);
        // Reads every pixel except the bottom 80 rows, so colours drawn there never count; the
        // tests read painted as colours drawn on points. Each pixel becomes a CSS rgb string to
        // match the JSON colours.
        for (int rgb : ImageIO.read(png).getRGB(0, 0, ChartHost.WIDTH, ChartHost.HEIGHT - 80, null, 0, ChartHost.WIDTH)) {
            painted.add(StableUtils.javaColorToCSSColor(new Color(rgb)));
        }
        // Points outside a custom range are left out of the JSON: sizes 5, 30, 70 and 80 against
        // 15..70 give [30.0, 70.0].
        for (Object series : json.getJSONArray("series")) {
            for (Object point : ((JSONObject) series).getJSONArray("data")) {
                shown.add(((JSONObject) point).get("size"));
            }
        }
        return json.getJSONObject("legend");
    }

    @Test
    public void gradualPointsTakeLegendColours() throws Exception {
        GradualLegend gradual = legend.getGradualLegend();
        gradual.getGradualIntervalConfig().setGradualColorDistList(new ArrayList<>(Arrays.asList(
                new GradualColorDist(0f, Color.RED), new GradualColorDist(0.5f, Color.GREEN), new GradualColorDist(1f, Color.BLUE))));
        gradual.getLegendLabelFormat().setFormat(new CoreDecimalFormat(new DecimalFormat("#.#"), "#.#"));
        // Sizes 40, none, 30 and 80 give min 0.0, not the smallest size 30.
        JSONObject json = render(LegendType.GRADUAL, "A,1,2,40", "A,2,3,", "B,3,4,30", "B,4,5,80");
        assertEquals("0.0 80.0 [[0,\"rgb(255,0,0)\"],[0.5,\"rgb(0,255,0)\"],[1,\"rgb(0,0,255)\"]] function(){return FR.format(arguments[0], \"#.#\");}",
                json.getDouble("min") + " " + json.getDouble("max") + " " + json.get("color") + " " + json.get("formatter"));
        // 40: middle stop; 30: 3/4 from red to green over 0..80
        assertEquals(true, painted.containsAll(Arrays.asList("rgb(0,255,0)", "rgb(64,191,0)", "rgb(0,0,255)")));
    }

    @Test
    public void legendFormulasEvaluatedCollectedShifted() throws Exception {
        // The results 15 and 70 of these formulas come back as the legend's min and max once both
        // custom flags are set.
        MinAndMaxValue range = new MinAndMaxValue(new Formula("=10+5"), new Formula("=2*35"));
        range.setCustomMin(true);
        range.setCustomMax(true);
        legend.getGradualLegend().getGradualIntervalConfig().setMinAndMaxValue(range);
        // 70 is kept at the upper edge, while 5 and 80 are dropped.
        JSONObject json = render(LegendType.GRADUAL, "A,1,2,5", "A,2,3,30", "B,3,4,70", "B,4,5,80");
        assertEquals("15.0 70.0 [30.0, 70.0]", json.getDouble("min") + " " + json.getDouble("max") + " " + shown);

        // The plot adds the formulas it must evaluate to the list: here exactly min then max.
        ArrayList list = new ArrayList();
        chart.getPlot().buidExecuteSequenceList(list, Calculator.createCalculator());
        assertEquals(Arrays.asList(range.getMinValue(), range.getMaxValue()), list);
        // Inserting the row moves the reference two rows: B2 becomes B4, with the rest of the text
        // unchanged.
        range.setMaxValue(new Formula("=B2*2"));
        chart.getPlot().modFormulaString(new MOD_COLUMN_ROW(MOD_COLUMN_ROW.INSERT_ROW, 0, 2));
        assertEquals("=B4*2", range.getMaxValue().getContent());
    }

    @Test
    public void roundValueRoundsOutward() {
        // true moves up and false moves down, to a coarser step: 147 gives 150 or 100, -33 gives
        // -30 or -35, and 3.33 rounded up gives 3.5.
        assertEquals("150.0 100.0 -30.0 -35.0 3.5", roundValue(147, true) + " " + roundValue(147, false) + " "
                + roundValue(-33, true) + " " + roundValue(-33, false) + " " + roundValue(3.33, true));
    }

    @Test
    public void autoSectionsIncludeUpperAndLowestEdge() throws Exception {
        // Four areas split 0..100 evenly. Sizes 0, 50 and 100 star 0-25, 25-50 and 75-100, so 50
        // on a shared edge takes the lower band, and 50-75 stays unpainted.
        legend.getSectionLegend().getSectionIntervalConfig().setAreaNumber(4);
        String seen = "";
        for (Object o : render(LegendType.SECTION, "A,1,2,0", "A,2,3,50", "B,3,4,100", "B,4,5,").getJSONArray("range")) {
            JSONObject r = (JSONObject) o;
            seen += r.getInt("from") + "-" + r.getInt("to") + (painted.contains(r.getString("color")) ? "* " : " ");
        }
        assertEquals("0-25* 25-50* 50-75 75-100* ", seen); // "*": painted on a point
    }

    @Test
    public void legendsWithoutSizesSpanZeroToHundred() throws Exception {
        // With no sizes the gradual legend spans 0..100. The section legend's bands 0 and 4 are
        // 0-20 and 80-100, that is five bands of 20.
        JSONObject gradual = render(LegendType.GRADUAL, "A,1,2,");
        org.json.JSONArray ranges = render(LegendType.SECTION, "A,1,2,").getJSONArray("range");
        assertEquals("0.0 100.0 0-20 80-100", gradual.getDouble("min") + " " + gradual.getDouble("max") + " "
                + ranges.getJSONObject(0).getInt("from") + "-" + ranges.getJSONObject(0).getInt("to") + " "
                + ranges.getJSONObject(4).getInt("from") + "-" + ranges.getJSONObject(4).getInt("to"));
    }

    @Test
    public void customSectionsColourAndHide() throws Exception {
        SectionIntervalConfig config = legend.getSectionLegend().getSectionIntervalConfig();
        // With use type 1 the ranges follow the area colour list below instead of an even split.
        config.setUseType(1);
        config.setAreaNumber(3);
        // top down, as (upper, lower, colour)
        config.setAreaColorList(new ArrayList<>(Arrays.asList(new AreaColor(100, 50, Color.RED),
                new AreaColor(50, 20, Color.GREEN), new AreaColor(20, 10, Color.BLUE))));
        // Range 0 is the bottom area, blue 10-20, so the JSON lists the top-down list bottom up.
        // Sizes 10 and 50 are shown, 5 and 120 dropped. 50 is painted green, not red, so at 50 the
        // lower band wins.
        JSONObject r = render(LegendType.SECTION, "A,1,2,5", "A,2,3,10", "B,3,4,50", "B,4,5,120").getJSONArray("range").getJSONObject(0);
        assertEquals("10-20 rgb(0,0,255) [10.0, 50.0] true false", r.getInt("from") + "-" + r.getInt("to") + " " + r.get("color")
                + " " + shown + " " + painted.containsAll(Arrays.asList("rgb(0,0,255)", "rgb(0,255,0)")) + " " + painted.contains("rgb(255,0,0)"));
    }
}
