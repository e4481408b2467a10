/*
 * Render-time label settings for a range legend, written into a JSON object either as a number
 * format function or as an HTML label, depending on the commonValueFormat flag.
 */
package com.fr.plugin.chart.range.glyph;

import com.fr.json.JSONException;
import com.fr.json.JSONObject;
import com.fr.plugin.chart.attr.VanChartAttrHelper;
import com.fr.plugin.chart.attr.VanChartHtmlLabel;
import com.fr.stable.web.Repository;

import java.text.Format;

public class LegendLabelFormatGlyph {
    private Format format;
    private VanChartHtmlLabel htmlLabel;
    private boolean commonValueFormat;


    public Format getFormat() {
        return format;
    }

    public void setFormat(Format format) {
        this.format = format;
    }

    public VanChartHtmlLabel getHtmlLabel() {
        return htmlLabel;
    }

    public void setHtmlLabel(VanChartHtmlLabel htmlLabel) {
        this.htmlLabel = htmlLabel;
    }

    public boolean isCommonValueFormat() {
        return commonValueFormat;
    }

    public void setCommonValueFormat(boolean commonValueFormat) {
        this.commonValueFormat = commonValueFormat;
    }

    /**
     * With the flag set, a formatter key is added only when a format exists, otherwise nothing is
     * written; with it cleared, htmlLabel must be non-null and writes its own keys.
     */
    public void addToJSONObject(JSONObject jo, Repository repo) throws JSONException {
        if (isCommonValueFormat()) {
            if (format != null) {
                jo.put("formatter", VanChartAttrHelper.getFormatFunction(format));
            }
        } else {
            getHtmlLabel().addToJSONObject(jo);
        }
    }
}
