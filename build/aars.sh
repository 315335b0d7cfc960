#!/usr/bin/env bash
# Unpacks each AAR into a folder of its own, puts its classes on the class path
# and makes R and the resource package with Debian's aapt.
# Arguments: aar folder, test aar folder, classes, test classes, R sources, resource package.
set -e
aars=$1 test_aars=$2 classes=$3 test_classes=$4 gen=$5 apk=$6
unpack() { # aar folder, class folder
    mkdir -p "$2"
    for f in "$1"/*.aar; do
        d="${f%.aar}"
        if [ ! -d "$d" ]; then mkdir -p "$d" && (cd "$d" && jar xf "$f"); fi
        (cd "$2" && jar xf "$d/classes.jar")
        for j in "$d"/libs/*.jar; do [ -f "$j" ] && (cd "$2" && jar xf "$j"); done
    done
    rm -rf "$2/META-INF"
}
unpack "$aars" "$classes"
[ -d "$test_aars" ] && unpack "$test_aars" "$test_classes"
res=() pkgs=
for d in "$aars"/*/; do
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        res+=(-S "$d/res")
        pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
    fi
done
mkdir -p "$gen" src/main/assets
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J "$gen" -F "$apk" --extra-packages "${pkgs#:}"
