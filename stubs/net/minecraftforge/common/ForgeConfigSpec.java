// Forge stand-in
package net.minecraftforge.common;

public class ForgeConfigSpec {
    public static class DoubleValue {
        private Double value;
        public DoubleValue(double value) { this.value = value; }
        public Double get() { return value; }
        public void set(Double value) { this.value = value; }
    }
}
