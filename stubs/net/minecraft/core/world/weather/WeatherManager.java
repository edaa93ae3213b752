// Stand-in for the base game's weather state: holds the current weather, its intensity and its power.
package net.minecraft.core.world.weather;

public class WeatherManager {
    public Weather currentWeather;
    public float weatherIntensity;
    public float weatherPower;

    public float getWeatherIntensity() {
        return this.weatherIntensity;
    }

    public float getWeatherPower() {
        return this.weatherPower;
    }
}
