#!/usr/bin/env bash
# Builds the app's binary resources with Debian's aapt and the R classes of its libraries.
# Arguments: the folder of the AARs that Maven copied, the folder for generated R sources, the build folder.
# The app's own R is the given src/main/java/ir/peldafen/sayarkar/R.java, so aapt's copy is dropped.
set -euo pipefail
mkdir -p "$2" "$3/classes"
aars=$(cd "$1" && pwd); gen=$(cd "$2" && pwd); out=$(cd "$3" && pwd)
args=(); packages=()
for aar in "$aars"/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && mkdir -p "$dir" && (cd "$dir" && unzip -qo "$aar" classes.jar 'res/*' AndroidManifest.xml 2>/dev/null || true)
    if [ -f "$dir/classes.jar" ]; then (cd "$out/classes" && unzip -qo "$dir/classes.jar"); fi
    if [ -d "$dir/res" ]; then
        # aapt v1 reads no <id name="x"/>: write it as <item type="id" name="x"/>
        { grep -rl '<id name=' "$dir/res" || true; } | xargs -r sed -i -E 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g'
        args+=(-S "$dir/res")
    fi
    if [ -f "$dir/AndroidManifest.xml" ]; then
        packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" --auto-add-overlay \
    -I /usr/share/android-framework-res/framework-res.apk -F "$out/resources.ap_" -J "$gen" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
rm -f "$gen/ir/peldafen/sayarkar/R.java"
