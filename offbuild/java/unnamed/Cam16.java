/*
 * Converts colors between packed ARGB and the CAM16 appearance model, and stores the result as
 * hue, chroma, lightness and CAM16-UCS coordinates. fromArgb runs the full forward model under
 * ViewingConditions.DEFAULT: linear sRGB, then XYZ, then cone responses, then adapted responses,
 * then opponent axes. fromJch only derives the UCS coordinates from the given J, chroma and hue.
 * toArgb inverts the forward model under whatever viewing conditions the caller passes. Its result
 * matches the original color only when those conditions are the DEFAULT ones used to build the
 * instance.
 */
package unnamed;

import android.graphics.Color;

/**
 * CAM16, a color appearance model. Colors are not just defined by their hex code, but rather, a hex
 * code and viewing conditions.
 *
 * <p>CAM16 instances also have coordinates in the CAM16-UCS space, called J*, a*, b*, or jstar,
 * astar, bstar in code.
 */
public final class Cam16 {
  /**
   * Hue in degrees; fromArgb keeps it in [0, 360), but fromJch stores whatever it is given.
   */
  public final float hue;
  public final float chroma;
  public final float j;
  /**
   * CAM16-UCS lightness and the two opponent coordinates; together they give a space where
   * Euclidean distance is meaningful.
   */
  public final float jStar;
  public final float aStar;
  public final float bStar;

  /**
   * Stores the six values as given, with no check that they are consistent with each other.
   */
  public Cam16(
      float hue, float chroma, float j, float jstar, float astar, float bstar) {
    this.hue = hue;
    this.chroma = chroma;
    this.j = j;
    this.jStar = jstar;
    this.aStar = astar;
    this.bStar = bstar;
  }

  /** CAM16 instance from an ARGB color. Uses default viewing conditions. */
  public static Cam16 fromArgb(int argb) {
    ViewingConditions viewingConditions = ViewingConditions.DEFAULT;

    // Transform ARGB int to XYZ
    float red = ColorMath.linearized(Color.red(argb));
    float green = ColorMath.linearized(Color.green(argb));
    float blue = ColorMath.linearized(Color.blue(argb));
    // Each channel is linearized before the matrix multiply, because the sRGB-to-XYZ matrix
    // applies to linear light, not gamma-encoded bytes.
    float x = (ColorMath.SRGB_TO_XYZ[0][0] * red) + (ColorMath.SRGB_TO_XYZ[0][1] * green)
            + (ColorMath.SRGB_TO_XYZ[0][2] * blue);
    float y = (ColorMath.SRGB_TO_XYZ[1][0] * red) + (ColorMath.SRGB_TO_XYZ[1][1] * green)
            + (ColorMath.SRGB_TO_XYZ[1][2] * blue);
    float z = (ColorMath.SRGB_TO_XYZ[2][0] * red) + (ColorMath.SRGB_TO_XYZ[2][1] * green)
            + (ColorMath.SRGB_TO_XYZ[2][2] * blue);

    // Transform XYZ to 'cone'/'rgb' responses
    float rT = (x * ColorMath.XYZ_TO_CAM16RGB[0][0]) + (y * ColorMath.XYZ_TO_CAM16RGB[0][1])
            + (z * ColorMath.XYZ_TO_CAM16RGB[0][2]);

    float gT = (x * ColorMath.XYZ_TO_CAM16RGB[1][0]) + (y * ColorMath.XYZ_TO_CAM16RGB[1][1])
            + (z * ColorMath.XYZ_TO_CAM16RGB[1][2]);

    float bT = (x * ColorMath.XYZ_TO_CAM16RGB[2][0]) + (y * ColorMath.XYZ_TO_CAM16RGB[2][1])
            + (z * ColorMath.XYZ_TO_CAM16RGB[2][2]);

    // Discount illuminant
    float rD = viewingConditions.rgbD[0] * rT;
    float gD = viewingConditions.rgbD[1] * gT;
    float bD = viewingConditions.rgbD[2] * bT;

    // chromatic adaptation
    float rAF = (float) Math.pow(viewingConditions.fl * Math.abs(rD) / 100.0, 0.42);
    float gAF = (float) Math.pow(viewingConditions.fl * Math.abs(gD) / 100.0, 0.42);
    float bAF = (float) Math.pow(viewingConditions.fl * Math.abs(bD) / 100.0, 0.42);
    // Compresses each response toward ±400; an input of zero gives zero.
    float rA = (Math.signum(rD) * 400.0f * rAF) / (rAF + 27.13f);
    float gA = (Math.signum(gD) * 400.0f * gAF) / (gAF + 27.13f);
    float bA = (Math.signum(bD) * 400.0f * bAF) / (bAF + 27.13f);

    // redness-greenness
    float a = (float) (11.0 * rA + -12.0 * gA + bA) / 11.0f;
    // yellowness-blueness
    float b = (float) (rA + gA - 2.0 * bA) / 9.0f;

    // auxiliary components
    float u = (20.0f * rA + 20.0f * gA + 21.0f * bA) / 20.0f;
    float p2 = (40.0f * rA + 20.0f * gA + bA) / 20.0f;

    // hue
    float atan2 = (float) Math.atan2(b, a);
    // atan2 yields [-180, 180] degrees, so negative angles are shifted up; for example -90 becomes
    // 270.
    float atanDegrees = atan2 * 180.0f / (float) Math.PI;
    float hue =
        atanDegrees < 0
            ? atanDegrees + 360.0f
            : atanDegrees >= 360 ? atanDegrees - 360.0f
                : atanDegrees;
    float hueRadians = hue * (float) Math.PI / 180.0f;

    // achromatic response to color
    float ac = p2 * viewingConditions.nbb;

    // CAM16 lightness
    float j =
        100.0f
            * (float)
                Math.pow(ac / viewingConditions.aw, viewingConditions.z * viewingConditions.c);

    // CAM16 chroma, colorfulness, and saturation.
    float huePrime = (hue < 20.14) ? hue + 360 : hue;
    float eHue = 0.25f * (float) (Math.cos(huePrime * Math.PI / 180.0 + 2.0) + 3.8);
    float p1 =
        (50000.0f / 13.0f)
            * eHue
            * viewingConditions.nc
            * viewingConditions.ncb
            * (float) Math.sqrt(a * a + b * b);
    // t grows with the a-b radius and shrinks with the auxiliary sum u; alpha below turns it into
    // chroma before scaling by √(J/100).
    float t = p1 / (u + 0.305f);
    float alpha = (float) Math.pow(1.64 - Math.pow(0.29, viewingConditions.n), 0.73)
            * (float) Math.pow(t, 0.9);
    // CAM16 chroma, colorfulness, saturation
    float c = alpha * (float) Math.sqrt(j / 100.0);
    float m = c * viewingConditions.flRoot;
    float s =
        50.0f
            * (float)
                Math.sqrt((alpha * viewingConditions.c) / (viewingConditions.aw + 4.0f));
    // CAM16-UCS components
    float jstar = 1.7f * j / (0.007f * j + 1.0f);
    // M* is logarithmic in colorfulness, so M = 0 gives M* = 0 and a* = b* = 0 whatever the hue.
    float mstar = (float) Math.log(m * 0.0228f + 1.0f) * 43.85965f;
    float astar = mstar * (float) Math.cos(hueRadians);
    float bstar = mstar * (float) Math.sin(hueRadians);

    return new Cam16(hue, c, j, jstar, astar, bstar);
  }

  /** CAM16 instance from a JCH coordinate. Uses default viewing conditions. */
  public static Cam16 fromJch(float j, float chroma, float hue) {
    ViewingConditions viewingConditions = ViewingConditions.DEFAULT;
    // Colorfulness is derived here from the default conditions' flRoot, so the UCS values match
    // fromArgb only under DEFAULT conditions.
    float m = chroma * viewingConditions.flRoot;
    float alpha = chroma / (float) Math.sqrt(j / 100.0);
    float s =
        50.0f
            * (float)
                Math.sqrt((alpha * viewingConditions.c) / (viewingConditions.aw + 4.0f));
    float hueRadians = hue * (float) Math.PI / 180.0f;
    float jstar = 1.7f * j / (0.007f * j + 1.0f);
    float mstar = (float) Math.log(1.0 + 0.0228 * m) * 43.85965f;
    float astar = mstar * (float) Math.cos(hueRadians);
    float bstar = mstar * (float) Math.sin(hueRadians);
    return new Cam16(hue, chroma, j, jstar, astar, bstar);
  }

  public final int toArgb(ViewingConditions viewingConditions) {
    // The zero checks avoid dividing by √0 when J is zero; zero chroma or zero lightness gives
    // alpha 0, so t, r, a and b are all 0 and the color is achromatic.
    float alpha = (this.chroma == 0.0 || this.j == 0.0) ? 0.0f : this.chroma / (float) Math.sqrt(this.j / 100.0);

    // The exponent 1.111… is 1/0.9, undoing the 0.9 power applied to t in the forward model.
    float t = (float) Math.pow(
            alpha / Math.pow(1.64 - Math.pow(0.29, viewingConditions.n), 0.73),
            1.1111111111111112);
    float hRad = (float) Math.PI * this.hue / 180.0f;

    float eHue = (float) (Math.cos(2.0 + hRad) + 3.8) * 0.25f;
    // Inverts J = 100·(ac/aw)^(c·z) to recover the achromatic response.
    float ac = viewingConditions.aw * (float) Math.pow(j / 100.0, 1.0 / viewingConditions.c / viewingConditions.z);
    float p1 = eHue * (50000.0f / 13.0f) * viewingConditions.nc * viewingConditions.ncb;
    float p2 = ac / viewingConditions.nbb;

    float sinH = (float) Math.sin(hRad);
    float cosH = (float) Math.cos(hRad);

    // [a; b] is the cartesian coordinates of the color in the a-b plane.
    float r = (p2 + 0.305f) * 23.0f * t / (t * 108.0f * sinH + (11.0f * t * cosH + p1 * 23.0f));
    float a = cosH * r;
    float b = r * sinH;

    // Solves the linear system that built p2, a and b back into the three adapted responses.
    float rA = (460.0f * p2 + 451.0f * a + 288.0f * b) / 1403.0f;
    float gA = (460.0f * p2 - 891.0f * a - 261.0f * b) / 1403.0f;
    float bA = (460.0f * p2 - 220.0f * a - 6300.0f * b) / 1403.0f;

    // Inverts the 400·F/(F+27.13) compression; the max with 0 stops a negative base when |rA|
    // reaches 400 or more.
    float rAF =
        (float)
            Math.max(
                0,
                ((27.13 * Math.abs(rA)) / (400.0 - Math.abs(rA))));
    // Raising to 2.38095… (1/0.42) undoes the forward 0.42 power, and dividing by fl undoes its
    // scaling; the sign is restored separately.
    float rC = Math.signum(rA) * (100.0f / viewingConditions.fl) * (float) Math.pow(rAF, 2.380952380952381);
    float gAF =
        (float)
            Math.max(
                0,
                ((27.13 * Math.abs(gA)) / (400.0 - Math.abs(gA))));
    float gC = Math.signum(gA) * (100.0f / viewingConditions.fl) * (float) Math.pow(gAF, 2.380952380952381);
    float bAF =
        (float)
            Math.max(
                0,
                ((27.13 * Math.abs(bA)) / (400.0 - Math.abs(bA))));
    float bC = Math.signum(bA) * (100.0f / viewingConditions.fl) * (float) Math.pow(bAF, 2.380952380952381);
    // Dividing by rgbD undoes the illuminant discount applied in the forward direction.
    float rF = rC / viewingConditions.rgbD[0];
    float gF = gC / viewingConditions.rgbD[1];
    float bF = bC / viewingConditions.rgbD[2];

    float[] xyz = new float[]
            {(rF * ColorMath.CAM16RGB_TO_XYZ[0][0]) + (gF * ColorMath.CAM16RGB_TO_XYZ[0][1]) + (bF * ColorMath.CAM16RGB_TO_XYZ[0][2]),
                    (rF * ColorMath.CAM16RGB_TO_XYZ[1][0]) + (gF * ColorMath.CAM16RGB_TO_XYZ[1][1]) + (bF * ColorMath.CAM16RGB_TO_XYZ[1][2]),
                    (rF * ColorMath.CAM16RGB_TO_XYZ[2][0]) + (gF * ColorMath.CAM16RGB_TO_XYZ[2][1]) + (bF * ColorMath.CAM16RGB_TO_XYZ[2][2])};

    return ArgbConverter.argbFromXyz(xyz[0], xyz[1], xyz[2]);
  }
}
