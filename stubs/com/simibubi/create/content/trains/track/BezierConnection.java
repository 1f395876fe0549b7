// Stand-in for Create's BezierConnection: a curved track between two track block entities, as a
// cubic Bezier from starts.first leaving along axes.first to starts.second arriving along -axes.second.
package com.simibubi.create.content.trains.track;

import com.simibubi.create.foundation.utility.Couple;
import com.simibubi.create.foundation.utility.Pair;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3532;

public class BezierConnection {
    public final Couple<class_2338> bePositions;
    public final Couple<class_243> starts;
    /**
     * Create's BezierConnection also holds normals and girder and primary flags, absent here.
     */
    public final Couple<class_243> axes;

    public BezierConnection(Couple<class_2338> bePositions, Couple<class_243> starts, Couple<class_243> axes) {
        this.bePositions = bePositions;
        this.starts = starts;
        this.axes = axes;
    }

    public class_243 getPosition(double t) {
        class_243 a = starts.getFirst(), d = starts.getSecond();
        double handle = distance(a, d) / 3;
        class_243 b = a.method_1019(unit(axes.getFirst()).method_1021(handle));
        class_243 c = d.method_1019(unit(axes.getSecond()).method_1021(handle));
        double u = 1 - t;
        return a.method_1021(u * u * u).method_1019(b.method_1021(3 * u * u * t))
                .method_1019(c.method_1021(3 * u * t * t)).method_1019(d.method_1021(t * t * t));
    }

    public double getLength() {
        double length = 0;
        class_243 last = getPosition(0);
        for (int i = 1; i <= 32; i++) {
            class_243 p = getPosition(i / 32.0);
            length += distance(p, last);
            last = p;
        }
        return length;
    }

    private static double distance(class_243 a, class_243 b) {
        return Math.sqrt(Math.pow(a.field_1352 - b.field_1352, 2) + Math.pow(a.field_1351 - b.field_1351, 2)
                + Math.pow(a.field_1350 - b.field_1350, 2));
    }

    private static class_243 unit(class_243 v) {
        double length = distance(v, new class_243(0, 0, 0));
        return length == 0 ? v : v.method_1021(1 / length);
    }

    /** Curve height (relative to the first position's y, to 1e-6) per column (x, z) relative to the first
     * position, for the columns between the two track blocks. */
    public Map<Pair<Integer, Integer>, Double> rasterise() {
        class_2338 origin = bePositions.getFirst(), end = bePositions.getSecond();
        Pair<Integer, Integer> last = new Pair<>(end.method_10263() - origin.method_10263(), end.method_10260() - origin.method_10260());
        int samples = Math.max(2, (int) Math.ceil(getLength() * 4));
        Map<Pair<Integer, Integer>, Double> heights = new LinkedHashMap<>();
        for (int i = 0; i <= samples; i++) {
            class_243 p = getPosition(i / (double) samples);
            Pair<Integer, Integer> column = new Pair<>(class_3532.method_15357(p.field_1352) - origin.method_10263(),
                    class_3532.method_15357(p.field_1350) - origin.method_10260());
            if (!column.equals(new Pair<>(0, 0)) && !column.equals(last))
                heights.putIfAbsent(column, Math.round((p.field_1351 - origin.method_10264()) * 1e6) / 1e6);
        }
        return heights;
    }
}
