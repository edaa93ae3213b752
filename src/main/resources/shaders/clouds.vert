#version 120

varying vec2 texcoord;

void main() {
    gl_Position = ftransform();
    gl_FrontColor = gl_Color;
    texcoord = gl_MultiTexCoord0.st;
}
