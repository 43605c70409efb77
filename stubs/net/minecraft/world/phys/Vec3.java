// Stand-in for the game's Vec3: an immutable double vector.
package net.minecraft.world.phys;

public class Vec3 {
    public static final Vec3 f_82478_ = new Vec3(0, 0, 0); // ZERO
    public final double f_82479_; // x
    public final double f_82480_; // y
    public final double f_82481_; // z

    public Vec3(double x, double y, double z) {
        this.f_82479_ = x;
        this.f_82480_ = y;
        this.f_82481_ = z;
    }

    public Vec3 m_82520_(double x, double y, double z) { // add
        return new Vec3(f_82479_ + x, f_82480_ + y, f_82481_ + z);
    }

    public Vec3 m_82549_(Vec3 o) { return m_82520_(o.f_82479_, o.f_82480_, o.f_82481_); } // add

    public Vec3 m_82546_(Vec3 o) { return m_82520_(-o.f_82479_, -o.f_82480_, -o.f_82481_); } // subtract

    public Vec3 m_82490_(double s) { return new Vec3(f_82479_ * s, f_82480_ * s, f_82481_ * s); } // scale

    public double m_82526_(Vec3 o) { return f_82479_ * o.f_82479_ + f_82480_ * o.f_82480_ + f_82481_ * o.f_82481_; } // dot

    public double m_82556_() { return m_82526_(this); } // lengthSqr

    public double m_165925_() { return f_82479_ * f_82479_ + f_82481_ * f_82481_; } // horizontalDistanceSqr

    public double length() { return Math.sqrt(m_82556_()); }

    public double m_82557_(Vec3 o) { return m_82546_(o).m_82556_(); } // distanceToSqr

    public Vec3 m_82541_() { // normalize
        double len = length();
        return len < 1.0E-4 ? f_82478_ : m_82490_(1.0 / len);
    }

    /**
     * Uses double Math trig; the game uses float table-based sine and cosine, so results can
     * differ slightly.
     */
    public static Vec3 m_82498_(float xRot, float yRot) { // directionFromRotation
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot) - Math.PI;
        double cosPitch = -Math.cos(-pitch);
        return new Vec3(Math.sin(yaw) * cosPitch, Math.sin(-pitch), Math.cos(yaw) * cosPitch);
    }

    /**
     * Rounds to two decimals; the game's Vec3 prints full doubles.
     */
    @Override
    public String toString() { return String.format("(%.2f, %.2f, %.2f)", f_82479_, f_82480_, f_82481_); }
}
