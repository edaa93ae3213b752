#version 120

uniform sampler2D gtexture;

varying vec2 texcoord;

void main() {
    gl_FragColor = texture2D(gtexture, texcoord) * gl_Color;
}
